/*
 * Holds the login request body; isSuperApp defaults to true and platform to "Android" when not
 * given.
 */
package kz.lanvotia.auth.data.models.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthRequest(
    @Json(name = "phone") val phone: String,
    @Json(name = "clientID") val clientID: String,
    @Json(name = "city") val city: String?,
    @Json(name = "isSuperApp") val isSuperApp: Boolean = true,
    @Json(name = "platform") val platform: String = "Android"
)
