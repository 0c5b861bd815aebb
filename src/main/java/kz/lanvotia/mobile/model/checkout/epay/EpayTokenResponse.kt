package kz.lanvotia.mobile.model.checkout.epay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * E-Pay token response
 *
 */
@JsonClass(generateAdapter = true)
class EpayTokenResponse(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "expires_in")
    val expiresIn: Int?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "scope")
    val scope: String?,
    @Json(name = "token_type")
    val tokenType: String?,
)
