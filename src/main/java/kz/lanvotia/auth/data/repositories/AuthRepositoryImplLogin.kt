/*
 * Logs in with phone and password, sent to the service as a map body. On success it clears the
 * profile cache, sets a fixed refresh-token marker, applies a zero VERIFY penalty for the phone
 * and stores any returned tokens. HTTP errors go through transformLoginError, and every outcome is
 * re-wrapped as a Unit result.
 */
package kz.lanvotia.auth.data.repositories

import kz.lanvotia.base.models.PenaltyType
import result.ApiResult

internal suspend fun loginBody(impl: AuthRepositoryImpl, phone: String, password: String): ApiResult<Unit> {
    val res = impl.service.loginWithPassword(
        mapOf(
            "phone" to phone,
            "password" to password
        )
    )

    when (res) {
        is ApiResult.Success -> {
            val d = res.data
            impl.profileRepository.clearProfileCache()
            impl.sessionManager.setRefreshToken("LOGIN_BY_PASSWORD")
            impl.sessionManager.applyPenalty(
                0,
                phone,
                PenaltyType.VERIFY
            )
            // The body must be non-null here, since a null body throws at this assertion after the
            // session changes above were already made.
            d!!.accessToken?.let { impl.sessionManager.updateAccessToken(it) }
            d.refreshToken?.let { impl.sessionManager.saveSession(it) }
            return ApiResult.Success(Unit, res.code)
        }

        // the translated login error is mapped onto a Unit result
        is ApiResult.Failure.HttpError -> return when (val transformed = impl.transformLoginError(res.message, res.errorInfo)) {
            is ApiResult.Success -> {
                // A success from the error translation still asserts that its data is non-null
                // before it is reduced to Unit.
                transformed.data!!
                ApiResult.Success(Unit, transformed.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(transformed.message, transformed.errorInfo)

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(transformed.error, transformed.errorInfo, transformed.field)

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(transformed.message)
            is ApiResult.Empty -> ApiResult.Empty
        }

        is ApiResult.Failure.NetworkError -> return ApiResult.Failure.NetworkError(res.error, res.errorInfo, res.field)

        is ApiResult.Empty -> return ApiResult.Empty
        is ApiResult.Failure.UnknownError -> return ApiResult.Failure.UnknownError(res.message)
        ApiResult.Failure.Canceled -> return ApiResult.Failure.Canceled
    }
}
