/*
 * Holds one error object from the server: a status text, a numeric code and a message, each null
 * when absent.
 */
package kz.lanvotia.base.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerErrorBody(
    @Json(name = "status") val status: String?,
    @Json(name = "code") val code: Int?,
    @Json(name = "message") val message: String?
)
