/*
 * Holds fixed composable lambdas that give otpContent, pinField and a text row sample inputs, so
 * they can be drawn without live data. None of them keeps state of its own between calls.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import otp.OtpUiState
import resources.R

object ComposableSingletons {
    /**
     * Draws otpContent in its Idle state with no-op callbacks, a LiveData seeded with "123" and a
     * fresh bottom sheet state. Reading `lambda-2` here is fine because the object's properties
     * are set before this lambda can run.
     */
    val `lambda-3`: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val deviceIdLiveData = MutableLiveData("123")
        otpContent(
            modifier = modifier,
            onValidateOtp = {},
            onClearOtpError = {},
            deviceIdLiveData = deviceIdLiveData,
            state = OtpUiState.Idle,
            description = `lambda-2`,
            bottomBarPayload = rememberPdsModalBottomSheetState(),
        )
    }

    // Empty slot content.
    val `lambda-2`: @Composable () -> Unit = {
    }

    /**
     * Draws pinField with an empty value and the error flag set, so it shows its error state with
     * nothing typed.
     */
    val `lambda-4`: @Composable () -> Unit = {
        pinField(
            value = "",
            onValueChange = {},
            isError = true,
        )
    }

    /**
     * Slot content for a row scope that shows one string resource in the theme's primary text
     * color and medium body style.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        PdsText(
            text = stringResource(R.string.checkout_qr_repeat_sms),
            color = PDSTheme.colors.text.primary,
            typography = PDSTheme.typography.body.medium,
        )
    }
}
