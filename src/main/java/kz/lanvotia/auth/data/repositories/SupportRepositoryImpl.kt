/*
 * Implements AuthTokenService by forwarding each token request to SupportApi on the IO dispatcher.
 */
package kz.lanvotia.auth.data.repositories

import auth.api.AuthTokenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.auth.domain.models.GetAuthTokenRequest
import kz.lanvotia.auth.domain.models.GetAuthTokenResponse
import result.ApiResult
import support.SupportApi

class SupportRepositoryImpl(
    private val supportApi: SupportApi
) : AuthTokenService {
    override suspend fun fetchAuthToken(request: GetAuthTokenRequest): ApiResult<GetAuthTokenResponse> =
        withContext(Dispatchers.IO) {
            // The ApiResult comes back unchanged; withContext only moves the call off the caller's
            // thread so a main-thread caller is not blocked.
            supportApi.fetchAuthToken(request)
        }
}
