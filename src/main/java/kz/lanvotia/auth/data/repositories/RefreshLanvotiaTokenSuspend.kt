/*
 * The refresh token is read from sessionManager, but the new tokens are written to superAppManager
 * under LANVOTIA. Saving happens before the response is converted, so the stored tokens are
 * updated whatever the caller does with the returned value.
 */
package kz.lanvotia.auth.data.repositories

import kz.lanvotia.auth.data.models.refresh.RefreshResponse
import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

/**
 * Refreshes the LANVOTIA tokens, stores them, and returns just the access token.
 */
internal class RefreshLanvotiaTokenSuspend(
    private val impl: AuthRepositoryImpl,
    private val token: String
) {
    suspend operator fun invoke(): ApiResult<String> {
        val refreshResponse = impl.refreshApi.refresh(
            body = RefreshTokenRequest(
                clientID = SuperAppClient.LANVOTIA.key,
                refreshToken = impl.sessionManager.getRefreshToken()
            ), token
        )

        if (refreshResponse is ApiResult.Success) {
            // Save data
            refreshResponse.value.accessToken?.let {
                impl.superAppManager.saveAccessToken(it, SuperAppClient.LANVOTIA)
            }
            refreshResponse.value.refreshToken?.let {
                impl.superAppManager.saveRefreshToken(it, SuperAppClient.LANVOTIA)
            }
        }

        // The result's type changes from RefreshResponse to String, so each variant is rebuilt
        // field by field rather than returned as is.
        return when (refreshResponse) {
            is ApiResult.Success -> {
                // A null access token still yields Success, carrying an empty string, and the
                // response's extra is kept.
                ApiResult.Success(
                    value = refreshResponse.value.accessToken ?: "",
                    extra = refreshResponse.extra
                )
            }

            is ApiResult.Failure.HttpError -> {
                ApiResult.Failure.HttpError(
                    code = refreshResponse.code,
                    message = refreshResponse.message,
                )
            }

            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(
                    cause = refreshResponse.cause,
                    message = refreshResponse.message,
                    extra = refreshResponse.extra,
                )
            }

            is ApiResult.Failure.UnknownError -> {
                // Only the cause is carried over into the new UnknownError.
                ApiResult.Failure.UnknownError(refreshResponse.cause)
            }

            // Canceled and Empty are matched by equality and reused as values, so they pass
            // through unchanged.
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            ApiResult.Empty -> ApiResult.Empty
        }
    }

}
