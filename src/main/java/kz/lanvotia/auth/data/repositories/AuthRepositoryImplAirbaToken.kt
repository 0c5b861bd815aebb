/*
 * Refreshes the AIRBA tokens by sending the saved AIRBA token and the client key to the refresh
 * API. On success it stores each non-null returned token back, then returns the API result
 * unchanged.
 */
package kz.lanvotia.auth.data.repositories

import kz.lanvotia.auth.data.models.refresh.RefreshResponse
import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

internal suspend fun airbaTokenBody(
    impl: AuthRepositoryImpl,
    token: String,
): ApiResult<RefreshResponse> {
    // With no saved token, an empty string is sent instead of skipping the call.
    val fr = impl.superAppManager.getSavedToken(SuperAppClient.AIRBA)
    val request = RefreshTokenRequest(
        SuperAppClient.AIRBA.getKey(),
        fr ?: ""
    )

    val refreshed = impl.refreshApi.refresh(request, token)
    if (refreshed is ApiResult.Success) {
        val body = refreshed.data!!
        body.accessToken?.let { impl.superAppManager.updateAccessToken(it, SuperAppClient.AIRBA) }
        body.refreshToken?.let { impl.superAppManager.updateRefreshToken(it, SuperAppClient.AIRBA) }
    }
    return refreshed
}
