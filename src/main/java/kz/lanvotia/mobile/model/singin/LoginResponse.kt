/*
 * Holds the access and refresh token strings under the access_token and refresh_token JSON keys;
 * both are required and non-null.
 */
package kz.lanvotia.mobile.model.singin

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class LoginResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String
): BaseResponse()
