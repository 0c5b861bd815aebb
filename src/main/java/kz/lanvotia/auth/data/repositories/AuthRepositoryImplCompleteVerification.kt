/*
 * Verifies a phone OTP with the global auth API, with the environment tag taken from the session.
 * On success it clears the profile cache, enables remember-me and stores the tokens of each
 * returned entry by its client ID. LANVOTIA tokens go to the session manager, AIRBA and FRESH
 * tokens go to the super-app manager, and entries with other IDs are ignored. Every outcome is
 * then re-wrapped as a Unit result.
 */
package kz.lanvotia.auth.data.repositories

import kz.lanvotia.auth.data.models.verify.VerifyOtpRequest
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

internal suspend fun completeVerificationBody(
    impl: AuthRepositoryImpl,
    phone: String,
    otp: String,
): ApiResult<Unit> {

    val environment = when (impl.sessionManager.getEnvironment()) {
        EnvironmentType.PRODUCTION -> null
        EnvironmentType.DEVELOPMENT -> "test"
        EnvironmentType.STAGE -> "stage"
    }

    val result = impl.globalAuthApi.verifyOtp(VerifyOtpRequest(phone, otp), environment)

    if (result is ApiResult.Success) {
        val list = result.data
        impl.profileRepository.clearProfileCache()

        impl.sessionManager.setRememberMe(true)

        for (item in list.orEmpty()) {
            when (item.clientID) {
                SuperAppClient.LANVOTIA.key -> {
                    // A fixed marker is set as the refresh token first and a penalty of 0 is
                    // applied for this phone, before the real tokens are stored through
                    // updateAccessToken and saveSession below.
                    impl.sessionManager.setRefreshToken("LOGIN_BY_OTP")
                    impl.sessionManager.applyPenalty(
                        0,
                        phone,
                        PenaltyType.VERIFY
                    )

                    item.accessToken?.let { impl.sessionManager.updateAccessToken(it) }
                    item.refreshToken?.let { impl.sessionManager.saveSession(it) }
                }

                SuperAppClient.AIRBA.key -> {
                    // A missing token is stored as an empty string, so it still overwrites any
                    // earlier AIRBA value.
                    impl.superAppManager.setAccessToken(item.accessToken ?: "", SuperAppClient.AIRBA)
                    impl.superAppManager.setRefreshToken(item.refreshToken ?: "", SuperAppClient.AIRBA)
                }

                SuperAppClient.FRESH.key -> {
                    impl.superAppManager.setAccessToken(item.accessToken ?: "", SuperAppClient.FRESH)
                    impl.superAppManager.setRefreshToken(item.refreshToken ?: "", SuperAppClient.FRESH)
                }
            }
        }
    }

    // Failures are rebuilt from their own fields so only the success type changes to Unit, while
    // Canceled and Empty pass through as the same objects.
    return when (result) {
        is ApiResult.Success -> {
            // the token list must be present on success
            result.data!!
            ApiResult.Success(Unit, result.code)
        }
        is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)

        is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)

        ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
        is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
        is ApiResult.Empty -> ApiResult.Empty
    }
}
