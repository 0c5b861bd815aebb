/*
 * Holds a token refresh reply; every field is nullable, so a key missing from the JSON leaves its
 * property null.
 */
package kz.lanvotia.base.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefreshTokenResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
    @Json(name = "status") val status: String?
)
