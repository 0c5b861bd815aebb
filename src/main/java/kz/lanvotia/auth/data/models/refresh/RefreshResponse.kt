/*
 * Holds the tokens and clientID read from camelCase JSON keys, each possibly null.
 */
package kz.lanvotia.auth.data.models.refresh

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RefreshResponse(
    @Json(name = "accessToken") val accessToken: String?,
    @Json(name = "refreshToken") val refreshToken: String?,
    @Json(name = "clientID") val clientID: String?
)
