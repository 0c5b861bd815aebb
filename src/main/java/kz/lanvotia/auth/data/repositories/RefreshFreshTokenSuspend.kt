/*
 * Refreshes the FRESH client's tokens using its saved refresh token and the given token. On
 * success, it stores each non-null token it gets back under FRESH. It returns the raw result
 * unchanged, failures included, so a failed call saves nothing.
 */
package kz.lanvotia.auth.data.repositories

import kz.lanvotia.auth.data.models.refresh.RefreshResponse
import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

internal class RefreshFreshTokenSuspend(
    private val impl: AuthRepositoryImpl,
    private val token: String
) {
    suspend operator fun invoke(): ApiResult<RefreshResponse> {
        val freshResponse = impl.refreshApi.refresh(
            body = RefreshTokenRequest(
                refreshToken = impl.superAppManager.getSavedToken(SuperAppClient.FRESH) ?: "",
                clientID = SuperAppClient.FRESH.key
            ), token
        )

        if (freshResponse is ApiResult.Success) {
            // Save data
            freshResponse.value.accessToken?.let {
                impl.superAppManager.saveAccessToken(it, SuperAppClient.FRESH)
            }
            // Each token is saved on its own, so a response with only an access token makes no
            // save call for the refresh token.
            freshResponse.value.refreshToken?.let {
                impl.superAppManager.saveRefreshToken(it, SuperAppClient.FRESH)
            }
        }

        return freshResponse
    }
}
