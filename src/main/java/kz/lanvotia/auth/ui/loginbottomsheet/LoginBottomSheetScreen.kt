/*
 * Shows a bottom sheet where the user types a phone number and asks for an SMS code.
 * LoginBottomSheetScreen collects LoginViewModel state and wraps LoginContent in a modal sheet
 * under a caller-given header, such as LoginWelcomeHeader or LoginCustomHeader. LoginContent keeps
 * the typed digits in its own input state, builds an 11-digit number from them, and hands it to
 * the model through the sheet's sendSms lambda. Each edit calls the model's onPhoneChange. When
 * the model reports Success, the screen passes the phone and status to showOtp.
 */
package kz.lanvotia.auth.ui.loginbottomsheet

import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui3.resolveText
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.DragHandle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText as PdsTextPrimary
import debug.logDebug as logd
import valuetypes.Phone11Digits
import resources.R
import theme.pdsColors
import theme.pdsTypography
import phone.format.PhoneVisualTransformation

@Composable
internal fun LoginBottomSheetScreen(
    modalBottomSheetState: PdsModalBottomSheetState,
    modifier: Modifier = Modifier,
    model: LoginViewModel = viewModel(),
    showOtp: (String, RegisterStatus?) -> Unit,
    header: @Composable () -> Unit,
    defaultPhone: String? = null,
) {
    logd("LoginBottomSheetScreen")

    // Collecting with the lifecycle pauses updates while the host lifecycle is below its active
    // state, so no state-driven navigation happens in the background.
    val state = model.state.collectAsStateWithLifecycle()

    // Moves on to the OTP step once the result is a success
    LaunchedEffect(state.value) {
        // The effect is keyed on the collected value, so showOtp runs when a new Success value
        // arrives, not on every recomposition. Loading and Error states do nothing here.
        when (val current = state.value) {
            is LoginState.Success -> {
                showOtp(current.phone, current.status)
            }
            else -> Unit
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, the effect is set up once and disposed only when this screen leaves
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose { // When the BottomSheet is closed, we hide the keyboard.
            keyboardController?.hide()
        }
    }

    PdsModalBottomSheet(
        sheetState = modalBottomSheetState,
        header = header,
    ) {
        // A null defaultPhone reaches sendSms as an empty string.
        LoginContent(
            modifier = modifier,
            onSmsClick = { phone ->
                model.sendSms(phone.value, defaultPhone.orEmpty())
            },
            onPhoneChange = model::onPhoneChange,
            uiState = state.value,
            sheetState = modalBottomSheetState,
        )
    }
}

@Composable
internal fun LoginWelcomeHeader(
    modifier: Modifier = Modifier,
) {
    // A welcome title sits under the drag handle, indented by 16 dp.
    Column(
        modifier = modifier,
    ) {
        DragHandle()

        Spacer(modifier = Modifier.height(16.dp))

        val welcome = stringResource(R.string.welcome_auth)

        PdsTextPrimary(
            text = welcome,
            modifier = Modifier.padding(start = 16.dp),
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.H4.Bold24,
        )
    }
}

@Composable
internal fun LoginCustomHeader(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
) {
    // The horizontal padding wraps the whole column, drag handle included. A fixed prompt comes
    // first, then the caller's subtitle.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
    ) {
        DragHandle()

        Spacer(modifier = Modifier.height(16.dp))

        PdsTextPrimary(
            text = stringResource(R.string.enter_phone_number),
            color = pdsColors.text.primary,
            style = pdsTypography.semiBold.text14,
        )

        Spacer(modifier = Modifier.height(2.dp))

        PdsTextPrimary(
            text = stringResource(textRes),
            color = pdsColors.text.secondary,
            style = pdsTypography.regular.text14,
        )
    }
}

@Composable
internal fun LoginContent(
    modifier: Modifier = Modifier,
    onSmsClick: (Phone11Digits) -> Unit,
    onPhoneChange: () -> Unit,
    uiState: LoginState,
    sheetState: PdsModalBottomSheetState,
) {
    Column(
        modifier = modifier.imePadding(),
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        val state = rememberPDSInputState()

        val focusRequester = remember { FocusRequester() }

        // Each time the sheet settles in Expanded, the field asks for focus, which lets the phone
        // keyboard open once the sheet is fully shown.
        LaunchedEffect(sheetState.currentValue) {
            if (sheetState.currentValue == PdsModalBottomSheetValue.Expanded) {
                focusRequester.requestFocus()
            }
        }

        // The filter rejects any non-digit input, and maxLength 10 caps the local part. With the
        // prefixed 7, that makes at most 11 digits.
        PDSTextField(
            size = InputSize.XXL,
            modifier = Modifier.focusRequester(focusRequester),
            state = state,
            label = stringResource(R.string.phone_number),
            visualTransformation = PhoneVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            filter = { TextUtils.isDigitsOnly(it) },
            maxLength = 10,
            onValueChange = {
                onPhoneChange()
            },
        )

        // Error text shows only in the Error state. A null error gives an empty line.
        if (uiState is LoginState.Error) {
            val context = LocalContext.current
            PdsTextPrimary(
                modifier = Modifier.padding(top = 2.dp),
                text = uiState.error?.resolveText(context).orEmpty(),
                color = PDSTheme.colors.error.primary,
                style = PDSTheme.typography.P.Regular14,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The field holds the number without the leading country code
        val phone = Phone11Digits("7${state.textState.value}")
        // Only a full local part enables the button. For example, "7011234567" becomes
        // "77011234567", length 11, so it is enabled. Nine typed digits give length 10, and an
        // empty field gives "7", length 1, and both stay disabled.
        val phoneValid = phone.value.length == 11

        // The click lambda captures the phone built in this composition, so it sends the digits
        // shown at the last recomposition.
        SmsButton(
            modifier = Modifier.padding(bottom = 16.dp),
            loading = uiState is LoginState.Loading,
            enabled = phoneValid,
        ) { onSmsClick(phone) }
    }
}

@Composable
internal fun SmsButton(
    modifier: Modifier = Modifier,
    loading: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    PDSButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        text = stringResource(R.string.get_sms),
        size = ButtonSize.XL,
        style = ButtonStyle.ACCENT,
        state = if (loading) {
            ButtonState.Loading
        } else if (enabled) {
            ButtonState.Enabled
        } else {
            ButtonState.Disabled
        },
    )
}
