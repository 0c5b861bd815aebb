/*
 * Shows a modal bottom sheet for entering a one-time code sent to a phone number and reports
 * success through onReceiveOTP. On first composition it sets the view model's analytics event,
 * starts its timer and registers an OTP retriever. Codes from the retriever and from manual entry
 * both go to viewModel.login with the formatted phone. The view model's state drives both the
 * sheet content and the success callback.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics7.AnalyticsEvent
import debug.logDebug
import kz.lanvotia.auth.ui.unauthorized.viewmodels.AuthOTPViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import otpstate.OtpState
import otpstate.OtpUiState
import formatting.formatPhoneNumber

@Composable
fun AuthOtpBottomSheetScreen(
    phoneNumber: String,
    isScroll: Boolean,
    onReceiveOTP: () -> Unit,
    sheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    viewModel: AuthOTPViewModel = viewModel(),
    type: String = "login",
    header: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // The formatted number goes to login and requestSMS, while startTimer and the default header
    // get the raw phoneNumber.
    val phone = phoneNumber.formatPhoneNumber()
    LaunchOtpRetriever { otpCode ->
        viewModel.login(phone, otpCode, true)
    }

    // Keyed on Unit, so it runs once per entry into composition, not on parameter changes. For
    // example, type "checkout" with isScroll true picks ScrollEvent, and any other type with
    // isScroll false picks SubmitEvent.
    LaunchedEffect(Unit) {
        logDebug("AuthOtpBottomSheetScreen $type")
        viewModel.analytic = when (type) {
            "checkout" -> {
                if (isScroll) AnalyticsEvent.ScrollEvent else AnalyticsEvent.ViewEvent
            }

            else -> {
                if (isScroll) AnalyticsEvent.ClickEvent else AnalyticsEvent.SubmitEvent
            }
        }
        viewModel.startTimer(phoneNumber)
    }

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on state, so onReceiveOTP fires each time a new Verified state arrives.
    LaunchedEffect(state) {
        if (state is OtpState.Verified) {
            onReceiveOTP()
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the keyboard when the sheet leaves composition; the controller can be null, hence the
    // safe call.
    DisposableEffect(Unit) {
        onDispose {
            keyboardController?.hide()
        }
    }
    // A null header or content slot falls back to PdsBottomSheetHeader or OTPContentHeader.
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            header?.invoke() ?: PdsBottomSheetHeader(sheetState)
        },
        content = {
            OTPContent(
                modifier = modifier,
                counter = viewModel.timerText,
                otpUiState = state,
                onSendAgainClick = {
                    viewModel.requestSMS(phone)
                },
                onOTPInsert = {
                    viewModel.login(phone, it, false)
                },
                contentHeader = {
                    content?.invoke() ?: OTPContentHeader(phoneNumber = phoneNumber)
                },
                sheetState = sheetState
            )
        }
    )
}
