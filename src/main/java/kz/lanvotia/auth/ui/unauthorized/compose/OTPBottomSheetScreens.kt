package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.unauthorized.viewmodels.PasswordRecoveryOTPViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import otpstate.OtpUiState
import app.analytics7.AnalyticsEvent
import formatting.formatPhoneNumber

@Composable
fun PasswordOTPBottomSheetScreen(
    modifier: Modifier = Modifier,
    viewModel: PasswordRecoveryOTPViewModel = hiltViewModel(),
    phoneNumber: String,
    sheetState: PdsModalBottomSheetState,
    onPasswordRecoveryTokenReceive: (String) -> Unit,
    title: String = ""
) {
    // The formatted number is what gets sent to the view model, while the timer and header get the
    // raw phoneNumber.
    val phone = phoneNumber.formatPhoneNumber()

    // OTP read from an incoming SMS is submitted right away
    smsReceiverCompose {
        // The third argument is true only for SMS-read codes; manual entry below passes false.
        viewModel.sendPasswordRecoveryToken(phone, it, true)
    }

    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        viewModel.analyticsEvent = AnalyticsEvent.fromType("login")
        // The view model works in this effect's scope, which is cancelled when the sheet leaves
        // composition.
        viewModel.bindScope(this)
        viewModel.startTimer(phoneNumber)
    }

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on state, so this runs again each time a new state value arrives; a repeated equal
    // value does not rerun it.
    LaunchedEffect(key1 = state) {
        when (val stateValue = state) {
            is OtpUiState.Token -> {
                onPasswordRecoveryTokenReceive.invoke(stateValue.token)
                // hide() suspends, so it runs in the remembered scope, not inside this effect.
                coroutineScope.launch {
                    sheetState.hide()
                }
                // The timer text, state and countdown are reset after the token is passed on;
                // resetting state to Idle keeps the same Token from being handled twice.
                viewModel.mutableTimerText.value = ""
                viewModel.mutableState.value = OtpUiState.Idle
                viewModel.countdownTimer.timer?.cancel()

            }
            else -> Unit
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // On leaving composition, the SMS receiver is unregistered and the keyboard is hidden, so
    // neither outlives the sheet.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.smsReceiver.unregister()
            keyboardController?.hide()
        }
    }

    PdsModalBottomSheet(
        sheetState = sheetState,
        content = { PdsBottomSheetHeader(sheetState, title) },
        body = {
            otpContent(
                modifier = modifier,
                onSendAgain = { viewModel.requestSmsPasswordRecovery(phone) },
                onOtpInsert = { otpValue ->
                    viewModel.sendPasswordRecoveryToken(phone, otpValue, false)
                },
                timerTextAlias = viewModel.timerTextStateFlow,
                state = state,
                header = {
                    otpContentHeader(phoneNumber)
                },
                sheetState = sheetState
            )
        }
    )
}
