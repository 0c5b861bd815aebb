/*
 * Builds the Compose UI for the phone-number step of onboarding login, plus two header variants
 * that can sit above it. OnboardingAuth watches the incoming LoginUiState and opens the OTP step
 * with the phone and status once a Success arrives. It calls onRelease when it leaves the
 * composition, and otherwise delegates to OnboardingAuthContent. That content keeps the typed
 * digits locally, prefixes the country code and derives the SMS button's state from both the input
 * length and uiState. OnboardingAuthHeader adds a collapsible language picker driven by
 * LanguageViewModel LiveData, while OnboardingHeader shows only a close icon.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import errors.PhoneFormatter
import phone.format.PhoneVisualTransformation
import app.resources3.DrawableIds
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.loginbottomsheet.LoginUiState
import kz.lanvotia.auth.ui.main.LanguageViewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSTextField
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import network.Languages
import strings.StringIds
import theme.AppTheme
import valuetypes.Phone11Digits

@Composable
fun OnboardingAuth(
    uiState: LoginUiState,
    onGetSmsCode: (Phone11Digits) -> Unit,
    onPhoneChange: () -> Unit,
    onSkipAuth: () -> Unit,
    showOtp: (String, RegisterStatus?) -> Unit,
    onRelease: () -> Unit,
    onPolicyClick: (name: String) -> Unit,
) {
    // The effect restarts only when uiState changes, so showOtp runs once per new Success value
    // rather than on every recomposition.
    LaunchedEffect(key1 = uiState) {
        if (uiState is LoginUiState.Success) {
            showOtp.invoke(uiState.phone, uiState.status)
        }
    }

    // Keyed on Unit, the effect is set up once when the screen enters the composition, and
    // onRelease runs only when it leaves, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            onRelease()
        }
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OnboardingAuthContent(
            uiState = uiState,
            onGetSmsCode = onGetSmsCode,
            onPhoneChange = onPhoneChange,
            onSkipAuth = onSkipAuth,
        )
        // The weighted Box takes the leftover vertical space in the Column, so AuthPolicyAgreement
        // is pushed below the form toward the bottom.
        Box(
            modifier = Modifier.weight(2f),
        )
        AuthPolicyAgreement(onPolicyClick)
    }
}

@Composable
fun OnboardingAuthContent(
    uiState: LoginUiState,
    onGetSmsCode: (Phone11Digits) -> Unit,
    onPhoneChange: () -> Unit,
    onSkipAuth: () -> Unit,
) {

    // The state holds only the raw digits the user typed, with no country code, because the
    // field's filter and maxLength apply to this value.
    val textState = rememberPDSInputState()

    // The country code is prepended to the digits typed by the user
    val phone = remember(textState.value) {
        Phone11Digits("7" + textState.value)
    }

    // The checks run in priority order: Loading wins, then Error disables the button even for a
    // complete number until uiState changes, and only then does length matter. For example, 9
    // typed digits give an 8-plus-"7" length of 10 and stay Disabled, while 10 digits give 11 and
    // become Enabled. Both keys are needed, since phone is derived from textState.value.
    val buttonState = remember(textState.value, uiState) {
        if (uiState is LoginUiState.Loading) {
            ButtonState.Loading
        } else if (uiState is LoginUiState.Error) {
            ButtonState.Disabled
        } else if (phone.value.length == 11) {
            ButtonState.Enabled
        } else ButtonState.Disabled
    }

    Text(
        text = stringResource(StringIds.welcome),
        color = AppTheme.colors.color.primary,
        style = AppTheme.typography.title.large,
    )
    Spacer(modifier = Modifier.height(8.dp))

    // Only the digits are filtered. TextUtils.isDigitsOnly returns true for an empty string, so
    // clearing the field is allowed, while pasted spaces or "+" are rejected. maxLength 10 keeps
    // the prefixed number at 11 at most. onPhoneChange fires each time the field gains focus.
    PDSTextField(
        size = InputSize.XXL,
        state = textState,
        placeholderText = stringResource(StringIds.phone_num),
        visualTransformation = PhoneVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
        ),
        filter = { text ->
            TextUtils.isDigitsOnly(text)
        },
        maxLength = 10,
        onFocused = {
            onPhoneChange()
        },
    )

    // The value is recomputed only when uiState changes, and the cast to LoginUiState.Error below
    // depends on this check.
    val visibilityPhoneError = remember(uiState) {
        uiState is LoginUiState.Error
    }
    if (visibilityPhoneError) {
        val context = LocalContext.current
        // When the Error carries no code, an empty string is shown, so the padded text row is
        // still laid out but shows nothing.
        val errorString = (uiState as LoginUiState.Error).error?.let {
            PhoneFormatter.getErrorMessageByApiCode(it, context)
        } ?: ""
        PdsText(
            text = errorString,
            modifier = Modifier.padding(top = 2.dp),
            style = AppTheme.typography.body.p2,
            color = AppTheme.colors.status.danger,
        )
    }

    Spacer(modifier = Modifier.height(16.dp))

    // The click passes the phone value from the latest composition, which is always the
    // "7"-prefixed typed digits.
    PDSButton(
        modifier = Modifier.fillMaxWidth(),
        size = ButtonSize.XL,
        text = stringResource(StringIds.get_sms),
        style = ButtonStyle.ACCENT,
        state = buttonState,
        onClick = { onGetSmsCode(phone) },
        accentColor = AppTheme.colors.base.white,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The skip button is hard-coded to Enabled, so it stays tappable during Loading and Error.
    PDSButton(
        modifier = Modifier.fillMaxWidth(),
        size = ButtonSize.XXL,
        text = stringResource(StringIds.skip_auth),
        style = ButtonStyle.TERTIARY,
        state = ButtonState.Enabled,
        onClick = onSkipAuth,
    )
}

/**
 * The model defaults to a Hilt view model for the current owner, and tapping the title toggles
 * isVisible to expand or collapse the list.
 */
@Composable
fun OnboardingAuthHeader(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    model: LanguageViewModel = hiltViewModel(),
) {
    // Until the LiveData emits, items.value is null, so the title renders as an empty string and
    // the language options do nothing except collapse.
    val items = model.items.observeAsState()
    // Starts hidden; tapping the current language title in the header row toggles the language
    // list.
    val isVisible = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            PdsText(
                text = items.value?.title.orEmpty(),
                modifier = Modifier.clickable(onClick = {
                    isVisible.value = !isVisible.value
                }),
                color = PDSTheme.colors.color.primary,
            )
            Box(
                modifier = Modifier.weight(1f),
            )
            Image(
                painter = painterResource(DrawableIds.ic_close_bottom_sheet),
                contentDescription = "close",
                modifier = Modifier
                    .clickable(
                        onClick = onClose,
                    )
                    .size(24.dp),
                colorFilter = ColorFilter.tint(PDSTheme.colors.color.primary),
            )
        }

        AnimatedVisibility(visible = isVisible.value) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The same clickListener of the current item runs for both options, and the chosen
                // language is not passed to it. Tapping the language whose label already matches
                // the title skips the listener and only closes the list.
                PdsText(
                    text = Languages.KK.label,
                    modifier = Modifier.clickable(onClick = {
                        if (items.value != null && items.value?.title != Languages.KK.label) {
                            items.value!!.clickListener.invoke()
                        }
                        isVisible.value = false
                    }),
                    color = PDSTheme.colors.color.primary,
                )
                // This mirrors the KK option: the listener runs only when the current title
                // differs from the RU label, and the list always collapses after a tap.
                PdsText(
                    text = Languages.RU.label,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .clickable(onClick = {
                            if (items.value != null && items.value?.title != Languages.RU.label) {
                                items.value!!.clickListener.invoke()
                            }
                            isVisible.value = false
                        }),
                    color = PDSTheme.colors.color.primary,
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * This is a close-only header with the same outer padding as OnboardingAuthHeader, and the
 * weighted Box pushes the icon to the row's end.
 */
@Composable
fun OnboardingHeader(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 28.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier.weight(1f),
        )
        Image(
            painter = painterResource(DrawableIds.ic_close_bottom_sheet),
            contentDescription = "close",
            modifier = Modifier
                .clickable(
                    onClick = { onClose() },
                )
                .size(24.dp),
            colorFilter = ColorFilter.tint(PDSTheme.colors.color.primary),
        )
    }
}
