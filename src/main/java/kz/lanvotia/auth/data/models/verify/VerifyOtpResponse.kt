/*
 * Response with tokens and a client id. Any of the three may be null.
 */
package kz.lanvotia.auth.data.models.verify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyOtpResponse(
    @Json(name = "accessToken") val accessToken: String?,
    @Json(name = "refreshToken") val refreshToken: String?,
    @Json(name = "clientID") val clientID: String?,
)
