/*
 * Holds the access token, refresh token and status read from snake_case JSON keys, each possibly
 * null.
 */
package kz.lanvotia.auth.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "status") val status: String?
)
