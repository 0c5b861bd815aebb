package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.loginbottomsheet.LoginState
import otpstate.OtpState
import valuetypes.Phone11Digits

/** The SMS retriever under the onboarding code screen's name. */
@Composable
fun SmsReceiver(onCodeReceived: (String) -> Unit) = LaunchOtpRetriever(onCodeReceived = onCodeReceived)

/** The code screen's hint with the phone the code went to. */
@Composable
fun OTPSectionText(modifier: Modifier, phoneNumber: String) = OTPContentHeader(modifier, phoneNumber)

/** The code's pin row with its error, the countdown [timeValue] and the resend. */
@Composable
fun OTPSection(timeValue: LiveData<String>, state: OtpState, onSendAgain: () -> Unit, onOtpInsert: (String) -> Unit) =
    PinWithText(onOTPInsert = onOtpInsert, onSendAgainClick = onSendAgain, counter = timeValue, otpUiState = state)

/** The onboarding header with its close action last. */
@Composable
fun OnboardingAuthHeader(onClose: () -> Unit) = OnboardingAuthHeader(Modifier, onClose)

/** The onboarding sign-in under the sheet's names: leaving it calls [onRetry], skipping closes it. */
@Composable
fun OnboardingAuth(
    state: LoginState,
    onPhoneInput: (Phone11Digits) -> Unit,
    onErrorDismiss: () -> Unit,
    onClose: () -> Unit,
    onSubmit: (String, RegisterStatus?) -> Unit,
    onRetry: () -> Unit,
    onUrlClick: (String) -> Unit,
) {
    OnboardingAuth(uiState = state, onGetSmsCode = onPhoneInput, onPhoneChange = onErrorDismiss, onSkipAuth = onClose,
        showOtp = onSubmit, onRelease = onRetry, onPolicyClick = onUrlClick)
}

/** The onboarding code screen under the sheet's names (a new user's code screen is the same). */
@Suppress("UNUSED_PARAMETER")
@Composable
fun OnboardingOTPScreen(
    phone: String,
    isNotRegistered: Boolean,
    onVerified: () -> Unit,
    onResend: () -> Unit,
    onBack: () -> Unit,
    onCodeEntered: (String) -> Unit,
) = OnboardingOtpContent(phone, false, onVerified, onSendAgain = onResend, onOtpInsert = onCodeEntered, onChangePhoneNumber = onBack)
