/*
 * Holds the refresh request body; both clientID and refreshToken are required and non-null.
 */
package kz.lanvotia.auth.data.models.refresh

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefreshTokenRequest(
    @Json(name = "clientID") val clientID: String,
    @Json(name = "refreshToken") val refreshToken: String
)
