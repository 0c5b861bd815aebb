/*
 * Shape of a password-recovery error body: an optional nested error object carrying a numeric code
 * and penalty plus a text message and status, all of them nullable.
 */
package kz.lanvotia.mobile.model.recovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecoveryPasswordError(
    @Json(name = "error") val error: Error?,
) {
    @JsonClass(generateAdapter = true)
    class Error(
        @Json(name = "code") val code: Int?,
        @Json(name = "message") val message: String?,
        @Json(name = "penalty") val penalty: Int?,
        @Json(name = "status") val status: String?,
    )
}
