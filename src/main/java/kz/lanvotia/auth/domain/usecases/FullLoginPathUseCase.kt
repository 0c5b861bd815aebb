/*
 * Works out whether a phone number is registered and then authorizes the super-app client,
 * returning the penalty and the registration status together. The profile-kind lookup comes first.
 * On success, the profile kind goes to the session manager, a login event is logged, and the
 * status is derived from that kind. On HTTP 404, the config is fetched and sign-up analytics are
 * recorded as NOT_REGISTERED. Any other failure, or an empty result, is returned before
 * authorizeClient is called. An authorization failure is returned as is; otherwise its penalty is
 * combined with the status.
 */
package kz.lanvotia.auth.domain.usecases

import analytics.event.EventData
import app.analytics7.OnboardingAnalytics
import auth.api.AuthService
import kz.lanvotia.auth.domain.analytics.SignUpAnalytics
import kz.lanvotia.auth.domain.models.RequestSMSResponse
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

class FullLoginPathUseCase(
    private val authRepository: AuthService,
    private val sessionManager: SessionManager,
    private val signUpAnalytics: SignUpAnalytics,
    private val onboardingAnalytics: OnboardingAnalytics,
) {
    suspend operator fun invoke(
        phone: String,
        password: String?,
        superAppClient: SuperAppClient,
    ): ApiResult<RequestSMSResponse> {
        // Assigned exactly once, after authorization, so the early returns never read it.
        val penalty: Long
        val profileKindResponse = authRepository.getProfileKind(phone)
        val registerResponse: ApiResult<RegisterStatus> = when (profileKindResponse) {
            is ApiResult.Success -> {
                // The !! throws if a Success arrives without data.
                val currentProfileKind = profileKindResponse.data!!.type
                sessionManager.setPushToken(currentProfileKind)
                onboardingAnalytics.analytics.logEvent(
                    EventData("login", mapOf("source" to "onboard")),
                    ProviderEnum.LANVOTIA,
                )
                // Only the exact kind "full" counts as a full registration; any other kind, such
                // as "fast", maps to REGISTERED_FAST.
                val status = if (currentProfileKind == "full") {
                    RegisterStatus.REGISTERED_FULL
                } else {
                    RegisterStatus.REGISTERED_FAST
                }
                ApiResult.Success(status, profileKindResponse.code)
            }
            // On 404 the phone is treated as not registered yet
            is ApiResult.Failure.HttpError -> if (profileKindResponse.code == 404) {
                // Only a Failure from fetchConfig stops the flow; its data is ignored, and an
                // Empty result still counts as not registered.
                val resentCodeResponse =
                    authRepository.fetchConfig(phone)
                if (resentCodeResponse is ApiResult.Failure) {
                    resentCodeResponse
                } else {
                    signUpAnalytics.signUp(phone, password)
                    ApiResult.Success(RegisterStatus.NOT_REGISTERED, null)
                }
            } else {
                // Non-404 HTTP errors pass through unchanged; this branch must precede the general
                // Failure branch, since when picks the first match.
                profileKindResponse
            }
            is ApiResult.Failure -> profileKindResponse
            is ApiResult.Empty -> profileKindResponse
        }
        // Unwraps the status for the success path; any non-success ends invoke here, before the
        // client is authorized.
        val registerStatus = when (registerResponse) {
            is ApiResult.Success -> registerResponse.data!!
            is ApiResult.Failure -> return registerResponse
            is ApiResult.Empty -> return registerResponse
        }
        val authClientResponse =
            authRepository.authorizeClient(phone, superAppClient)
        if (authClientResponse is ApiResult.Failure) {
            return authClientResponse
        }
        // An Empty authorization response yields penalty 0 while the resolved status is still
        // returned.
        penalty = if (authClientResponse is ApiResult.Success) {
            authClientResponse.data.penalty
        } else {
            0L
        }
        return ApiResult.Success(
            RequestSMSResponse(
                penalty = penalty,
                registerStatus = registerStatus,
            ),
            null,
        )
    }
}
