/*
 * Shows a modal bottom sheet where the user enters a password recovery one-time code, and hands
 * the verified code to the caller. The screen starts the view model's timer once and sends each
 * code to the view model, whether the user typed it or it was read from SMS. It then watches the
 * view model's ui state. On Verified it passes the code on, hides the sheet and writes the view
 * model's state and timer fields back to their start values directly.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.unauthorized.viewmodels.PasswordRecoveryOTPViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import otpstate.OtpState
import otpstate.OtpUiState
import formatting.formatPhoneNumber

@Composable
fun PasswordOTPBottomSheetScreen(
    modifier: Modifier = Modifier,
    viewModel: PasswordRecoveryOTPViewModel = viewModel(),
    phoneNumber: String,
    sheetState: PdsModalBottomSheetState,
    onPasswordRecoveryTokenReceive: (String) -> Unit,
    title: String = ""
) {
    // The formatted number goes to the recovery and resend requests, while the raw phoneNumber
    // goes to startTimer and the header.
    val phone = phoneNumber.formatPhoneNumber()

    // OTP read from an incoming SMS is submitted right away
    LaunchOtpRetriever {
        // Codes read from SMS pass true as the last argument, and typed codes pass false.
        viewModel.sendPasswordRecoveryToken(phone, it, true)
    }

    val coroutineScope = rememberCoroutineScope()

    // Keying on Unit starts the timer once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startTimer(phoneNumber)
    }

    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The effect restarts whenever a new state value is collected, so each Verified emission is
    // handled.
    LaunchedEffect(key1 = state) {
        when (val stateValue = state) {
            is OtpState.Verified -> {
                onPasswordRecoveryTokenReceive.invoke(stateValue.code)
                // hide() is launched in the remembered scope because setting the state to Initial
                // below restarts this effect, which would cancel a hide running in the effect's
                // own scope.
                coroutineScope.launch {
                    sheetState.hide()
                }
                // The timer text, state and countdown are reset after the token is passed on;
                // resetting state to Initial keeps the same code from being handled twice.
                viewModel._timerText.value = ""
                viewModel._uiState.value = OtpState.Initial
                // If no countdown is running, countDownTimer is null and the safe call skips the
                // cancel.
                viewModel.countdownTimer.countDownTimer?.cancel()

            }
            else -> Unit
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // On leaving composition the keyboard is hidden, so it does not outlive the sheet (the SMS
    // retriever lets its receiver go itself).
    DisposableEffect(Unit) {
        onDispose {
            keyboardController?.hide()
        }
    }

    PdsModalBottomSheet(
        sheetState = sheetState,
        header = { PdsBottomSheetHeader(sheetState) },
        content = {
            OTPContent(
                modifier = modifier,
                onSendAgainClick = { viewModel.requestSMSPasswordRecovery(phone) },
                onOTPInsert = { otpValue ->
                    viewModel.sendPasswordRecoveryToken(phone, otpValue, false)
                },
                counter = viewModel.timerText,
                otpUiState = state,
                contentHeader = {
                    OTPContentHeader(phoneNumber = phoneNumber)
                },
                sheetState = sheetState
            )
        }
    )
}
