/*
 * Wraps a server error reply: a nested error object and a top-level message, either of which may
 * be absent.
 */
package kz.lanvotia.base.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerErrorResponse(
    @Json(name = "error") val error: ServerErrorBody?,
    @Json(name = "message") val message: String?
)
