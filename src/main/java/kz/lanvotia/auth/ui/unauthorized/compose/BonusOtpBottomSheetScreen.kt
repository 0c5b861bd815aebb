/*
 * Shows a modal bottom sheet where the user confirms bonus use with a one-time code sent to the
 * given phone number. On first composition the view model sends the bonus request and starts the
 * resend timer. Codes then reach the view model from an automatic retriever or from manual entry
 * in OTPContent. The view model's state flow drives the content, and once it reports Verified the
 * caller's onReceiveOTP runs. Leaving the composition stops the timer and hides the keyboard.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import otpstate.OtpState

import formatting.formatPhoneNumber

import logging.DebugLogger

import kz.lanvotia.auth.ui.unauthorized.viewmodels.BonusOTPViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
fun BonusOtpBottomSheetScreen(
    phoneNumber: String,
    onReceiveOTP: () -> Unit,
    sheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    viewModel: BonusOTPViewModel = viewModel(),
    headerContent: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null
) {
    val formattedPhone = phoneNumber.formatPhoneNumber()

    // Each code the retriever delivers is verified against the formatted number, the same call a
    // typed code makes.
    LaunchOtpRetriever { otp ->
        viewModel.verifyBonusesSms(otp, formattedPhone)
    }

    // Keyed on Unit, so the request and timer start once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        DebugLogger.log("BonusOtpBottomSheetScreen")
        viewModel.sendUseBonusRequest(phoneNumber)
        viewModel.startTimer(phoneNumber)
    }

    val state by viewModel.state.collectAsStateWithLifecycle()

    // Restarts on each change of state, so onReceiveOTP fires once when Verified arrives and not
    // again while it stays Verified.
    LaunchedEffect(state) {
        if (state is OtpState.Verified) onReceiveOTP()
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // The keyboard controller can be null, so hiding it on dispose is skipped when none is
    // present.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.interruptTimer()
            keyboardController?.hide()
        }
    }

    // Both slots use invoke() ?: default; invoke() returns Unit, which is non-null, so each
    // default shows only when its lambda is null.
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            headerContent?.invoke() ?: BottomSheetHeader(
                sheetState = sheetState
            )
        },
        content = {
            OTPContent(
                modifier = modifier,
                onSendAgainClick = {
                    viewModel.sendUseBonusRequest(formattedPhone)
                },
                onOTPInsert = { code ->
                    viewModel.verifyBonusesSms(code, formattedPhone)
                },
                counter = viewModel.timerText,
                otpUiState = state,
                contentHeader = {
                    content?.invoke() ?: OTPContentHeader(
                        phoneNumber = phoneNumber
                    )
                },
                sheetState = sheetState
            )
        }
    )
}
