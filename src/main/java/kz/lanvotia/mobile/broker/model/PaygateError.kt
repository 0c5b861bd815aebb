/*
 * Moshi model for an error body whose code, message and status strings may each be absent.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaygateError(
    @Json(name = "code")
    val code: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "status")
    val status: String?
)
