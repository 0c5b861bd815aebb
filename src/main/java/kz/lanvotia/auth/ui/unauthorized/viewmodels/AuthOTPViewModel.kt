/*
 * Drives the sign-in code screen on top of BaseOtpViewModel. requestSMS asks the auth repository
 * to send a code to the phone; on success it applies the returned penalty and starts the inherited
 * timer. login sends the phone and the typed code to the verification use case, and records the
 * user in the session once it succeeds. Both methods report progress and outcomes only through the
 * inherited mutableState, and any failure becomes OtpState.Error. Work runs in viewModelScope, so
 * it is cancelled when the view model is cleared.
 */
package kz.lanvotia.auth.ui.unauthorized.viewmodels

import otptype.OtpScreenType
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.CompleteVerificationAndLoginUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.ui.otp.BaseOtpViewModel
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult
import result.ApiResult.Failure
import otpstate.OtpState
import domain.usecase.RequestSmsUseCase

class AuthOTPViewModel(
    private val completeVerificationAndLoginUseCase: CompleteVerificationAndLoginUseCase,
    private val requestSMSUseCase: RequestSmsUseCase,
    private val firebaseAnalytics: FirebaseAnalytics,
    sessionManager: SessionManager
) : BaseOtpViewModel(sessionManager) {

    /** How the user reached the code sheet, for the sign-in event. */
    var analytic: AnalyticsEvent = AnalyticsEvent.ClickEvent

    /** Which code screen the onboarding shows. */
    var screenType = OtpScreenType.Login

    /**
     * Forwards unchanged to login, just as requestSms below forwards to requestSMS, so either name
     * can be called.
     */
    fun verifyOtp(phone: String, otp: String, isAutofill: Boolean) = login(phone, otp, isAutofill)

    fun requestSms(phone: String) = requestSMS(phone)

    fun login(
        phone: String,
        smsCode: String,
        isAutofill: Boolean
    ) {
        // The state is set before the coroutine starts, so the screen reacts at once; an
        // autofilled code is echoed back as AutoFilled rather than plain Loading.
        mutableState.value = if (isAutofill) OtpState.AutoFilled(smsCode) else OtpState.Loading
        viewModelScope.launch {
            // The third argument is a callback that stores a tdid value as a Firebase user
            // property; whether and when it runs is decided inside the use case.
            val result = completeVerificationAndLoginUseCase.invoke(
                phone,
                smsCode,
                { tdid ->
                    firebaseAnalytics.setUserProperty("tdid", tdid)
                }
            )
            // Only on success is the phone stored as the session user id, and this happens before
            // Verified is emitted.
            if (result is ApiResult.Success) {
                sessionManager.setUserIdValue(phone)
                mutableState.value = OtpState.Verified(smsCode)
            }
            // An Empty result changes nothing, so the state stays as set at the start, Loading or
            // AutoFilled.
            when (result) {
                is Failure -> {
                    // A failure with no parseable message still produces an Error state, carrying
                    // an empty string.
                    val error = result.parseErrorMessage() ?: ""
                    mutableState.value = OtpState.Error(error)
                }

                is ApiResult.Success -> {}
                is ApiResult.Empty -> {}
            }
        }
    }

    fun requestSMS(phone: String) {
        viewModelScope.launch {
            // The use case's repository is called directly, identifying the caller as the LANVOTIA
            // client.
            val response = requestSMSUseCase.authRepository.authorizeClient(
                phone,
                SuperAppClient.LANVOTIA
            )
            // On failure no penalty is applied and no timer starts; only the Error state is set.
            if (response is ApiResult.Success) {
                sessionManager.applyPenalty(
                    response.value.penalty,
                    phone,
                    PenaltyType.VERIFY
                )
                startTimer(phone)
            }
            when (response) {
                is Failure -> {
                    val error = response.parseErrorMessage() ?: ""
                    mutableState.value = OtpState.Error(error)
                }

                is ApiResult.Success -> {}
                is ApiResult.Empty -> {}
            }
        }
    }
}
