/*
 * Builds the onboarding OTP entry screen and connects it to AuthOTPViewModel. On first composition
 * it sets the model's screen type from type and isSubmitted and starts the timer. Codes read by
 * SmsReceiver are verified through the model, and a Success state triggers onReceiveOTP. Typed
 * codes, resend and change-number taps go to the caller's callbacks. Leaving the screen stops the
 * timer and hides the keyboard.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import formatting.formatPhoneNumber
import kz.lanvotia.auth.ui.unauthorized.viewmodels.AuthOTPViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import logging.DebugLogger
import otpstate.BaseOtpViewModelState
import otp.isLoading
import otptype.OtpScreenType
import resources.R

@Composable
fun OnboardingOtpContent(
    phoneNumber: String,
    isSubmitted: Boolean,
    onReceiveOTP: () -> Unit,
    model: AuthOTPViewModel = viewModel(),
    type: String = "login",
    onSendAgain: () -> Unit,
    onOtpInsert: (String) -> Unit,
    onChangePhoneNumber: () -> Unit,
) {
    // Formatted once per distinct phoneNumber; automatically received codes are verified against
    // this formatted form, while startTimer gets the raw number.
    val phone by remember(phoneNumber) { mutableStateOf(formatPhoneNumber(phoneNumber)) }
    SmsReceiver { otp ->
        model.verifyOtp(phone, otp, true)
    }
    // Keyed on Unit, so it runs once when the screen enters composition; later changes to type or
    // isSubmitted do not update screenType. For example, "checkout" with isSubmitted true gives
    // CheckoutSubmitted, and any other type string gives a Login variant.
    LaunchedEffect(key1 = Unit) {
        DebugLogger.log("OnboardingOtpContent $type")
        model.screenType = if (type == "checkout") {
            if (isSubmitted) OtpScreenType.CheckoutSubmitted else OtpScreenType.Checkout
        } else {
            if (isSubmitted) OtpScreenType.LoginSubmitted else OtpScreenType.Login
        }
        model.startTimer(phoneNumber)
    }
    val state by model.state.collectAsStateWithLifecycle()
    LaunchedEffect(key1 = state){
        // Copying the delegated state into a local val lets the is-check smart cast; the effect
        // reruns for each new state value.
        val state1 = state
        if (state1 is BaseOtpViewModelState.Success) {
            onReceiveOTP()
        }
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Disposal pairs with startTimer so the countdown does not outlive the screen.
    DisposableEffect(Unit) {
        onDispose {
            model.stopTimer()
            keyboardController?.hide()
        }
    }
    // The loading flag is re-derived only when state.isLoading() changes.
    val isLoading by remember(state.isLoading()) { mutableStateOf(state.isLoading()) }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        OTPSectionText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            phoneNumber = formatPhoneNumber(phoneNumber),
        )
        Spacer(modifier = Modifier.height(30.dp))
        OTPSection(
            timeValue = model.timerText,
            state = state,
            onSendAgain = onSendAgain,
            onOtpInsert = onOtpInsert,
        )
        Spacer(modifier = Modifier.height(28.dp))
        PdsText(
            text = stringResource(R.string.insert_another_number),
            modifier = Modifier.clickable { onChangePhoneNumber() },
            color = PDSTheme.colors.text.link,
            style = PDSTheme.typography.body.regular,
        )
        // Progress indicator while the OTP request is in flight
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
