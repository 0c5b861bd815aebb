/*
 * Exchanges a GetAuthTokenRequest body for a GetAuthTokenResponse, wrapping the outcome in
 * ApiResult.
 */
package auth.api

import kz.lanvotia.auth.domain.models.GetAuthTokenRequest
import kz.lanvotia.auth.domain.models.GetAuthTokenResponse
import result.ApiResult

interface AuthTokenService {
    suspend fun fetchAuthToken(body: GetAuthTokenRequest): ApiResult<GetAuthTokenResponse>
}
