package otpstate

/** Where an SMS-code check stands: waiting for a code, checking it, passed, or failed. */
sealed interface OtpState {
    data object Initial : OtpState

    data object Loading : OtpState

    /** The code came in by SMS and is being checked. */
    data class AutoFilled(val code: String) : OtpState

    data class Verified(val code: String) : OtpState, BaseOtpViewModelState.Success

    data class Error(val error: String) : OtpState
}

/** The OTP screens name the state so. */
typealias OtpUiState = OtpState

/** The onboarding code screen's name for the states: a [Success] is a verified code. */
interface BaseOtpViewModelState {
    interface Success
}
