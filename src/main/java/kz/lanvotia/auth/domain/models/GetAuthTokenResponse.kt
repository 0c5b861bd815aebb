/*
 * Holds the token string returned for an auth token request.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAuthTokenResponse(
    val token: String
)
