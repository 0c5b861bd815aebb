/*
 * Compose UI for entering a four-digit one-time code, plus the header, hint and bottom-sheet
 * pieces around it. OTPContent stacks a caller-supplied header, PinWithText and a spinner shown
 * while the state is loading. PinWithText puts keyboard focus on the input once the sheet is
 * expanded, then shows Pin above Footer. Pin keeps typed digits in remembered state, or shows the
 * code from an AutoFilled state instead, and passes four typed digits to onOTPInsert when the
 * state is not loading. Footer shows the message of an Error state, then either the countdown from
 * the counter LiveData or a resend button once that value is exactly "0".
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import android.text.TextUtils
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import formatter.PhoneFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import otpstate.OtpState
import otpstate.OtpUiState
import otp.isLoading
import resources.R

@Composable
fun OTPContent(
    modifier: Modifier = Modifier,
    onSendAgainClick: () -> Unit,
    onOTPInsert: (String) -> Unit,
    counter: LiveData<String>,
    otpUiState: OtpUiState,
    contentHeader: @Composable () -> Unit,
    sheetState: PdsModalBottomSheetState
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        contentHeader()

        Spacer(modifier = Modifier.height(30.dp))

        PinWithText(
            onOTPInsert = onOTPInsert,
            onSendAgainClick = onSendAgainClick,
            counter = counter,
            otpUiState = otpUiState,
            sheetState = sheetState
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The spinner appears only while otpUiState.isLoading() is true; otherwise Loading emits
        // nothing and the column ends after the 15dp spacer.
        Loading(otpUiState.isLoading())
    }
}

@Composable
fun Loading(boolean: Boolean) {
    if (boolean) CircularProgressIndicator()
}

@Composable
fun OTPContentHeader(modifier: Modifier = Modifier, phoneNumber: String) {
    Column(
        modifier = modifier,
    ) {
        HeaderContent(phoneNumber = phoneNumber)
    }
}

@Composable
fun Footer(
    modifier: Modifier = Modifier,
    onSendAgainClick: () -> Unit,
    counter: LiveData<String>,
    otpUiState: OtpUiState,
) {
    // Add column align center
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The safe cast yields null for every state except OtpState.Error, so other states show
        // neither the error text nor its 20dp spacer.
        val errorText = (otpUiState as? OtpState.Error)?.error
        if (errorText != null) {
            PdsText(
                text = errorText,
                color = PDSTheme.colors.status.negative,
                style = PDSTheme.typography.body.regular
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        FooterText(
            onSendAgainClick = onSendAgainClick,
            counter = counter
        )
    }
}

@Composable
fun FooterText(modifier: Modifier = Modifier, onSendAgainClick: () -> Unit, counter: LiveData<String>) {
    // observeAsState starts with "" before the LiveData emits. Because "" is not "0", the
    // countdown hint shows with empty text until the first value arrives.
    val countText = counter.observeAsState("")
    Column(
        modifier = modifier,
    ) {
        // Only the exact string "0" switches to the resend button; a value such as "00" or "0s"
        // would still show the countdown.
        if (countText.value != "0") {
            CountdownHint(text = countText.value)
        } else {
            SendAgainHint(onClick = onSendAgainClick)
        }
    }
}

@Composable
fun PinWithText(
    modifier: Modifier = Modifier,
    onOTPInsert: (String) -> Unit,
    onSendAgainClick: () -> Unit,
    counter: LiveData<String>,
    otpUiState: OtpUiState,
    sheetState: PdsModalBottomSheetState? = null
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The requester is remembered so the same instance stays attached to Pin's modifier across
        // recompositions.
        val focusRequester = remember { FocusRequester() }

        // request focus once the sheet is fully expanded
        LaunchedEffect(sheetState?.currentValue) {
            // The effect restarts each time the sheet value changes, but focus is requested only
            // in the Expanded case. When sheetState is null the key stays null, so the effect runs
            // once and does nothing.
            if (sheetState?.currentValue == PdsModalBottomSheetValue.Expanded) {
                focusRequester.requestFocus()
            }
        }

        Pin(
            modifier = Modifier.focusRequester(focusRequester),
            onOTPInsert = onOTPInsert,
            otpUiState = otpUiState
        )
        Spacer(modifier = Modifier.height(32.dp))
        Footer(
            onSendAgainClick = { onSendAgainClick() },
            counter = counter,
            otpUiState = otpUiState
        )
    }
}

@Composable
fun Pin(
    modifier: Modifier = Modifier,
    onOTPInsert: (String) -> Unit,
    otpUiState: OtpUiState
) {
    // A code is present only for OtpState.AutoFilled; in every other state the field shows what
    // the user typed.
    val filledCode = (otpUiState as? OtpState.AutoFilled)?.code
    // state to store written text
    val textState = remember { mutableStateOf("") }

    // submit the code once all digits are entered
    LaunchedEffect(Unit) {
        // snapshotFlow emits the text each time it changes to a new value, so a complete code is
        // passed on once. It is passed again only after the text changes and becomes four digits
        // again. A code shown from AutoFilled is never written to textState, so this collector
        // does not submit it.
        snapshotFlow { textState.value }.collect { code ->
            if (code.length == 4 && !otpUiState.isLoading()) {
                onOTPInsert(code)
            }
        }
    }

    fun updatePinValue(newValue: String) {
        // Values longer than four characters are dropped whole. For example, typing a fifth digit
        // after "1234" leaves the field at "1234".
        if (newValue.length <= 4) {
            textState.value = newValue
        }
    }

    // The elvis operator lets an auto-filled code override the typed text on screen. Typing still
    // updates textState while the AutoFilled state lasts.
    PinField(
        modifier = modifier,
        value = filledCode ?: textState.value,
        onValueChange = remember { ::updatePinValue },
        focused = otpUiState is OtpState.Error
    )
}

@Composable
fun PinField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    digits: Int = 4,
    focused: Boolean
) {
    BasicTextField(
        value = value,
        onValueChange = {
            if (it.isEmpty() || TextUtils.isDigitsOnly(it)) {
                onValueChange(it)
            }
        },
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // One box is drawn per digit slot, each followed by an 8dp spacer, including after
                // the last box.
                repeat(digits) {
                    DigitField(
                        index = it,
                        value = value,
                        focused = focused
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    )
}

@Composable
fun DigitField(
    index: Int,
    value: String,
    focused: Boolean
) {
    // The slot whose index equals the current length gets the cursor. With value "12", boxes 0 and
    // 1 show digits, box 2 shows the cursor and box 3 is blank. With four digits entered, no index
    // matches, so no box shows the cursor.
    val isFocused = index == value.length

    val color = when {
        // The cursor box gets a fixed light fill, while every other box uses the theme's neutral
        // border colour.
        isFocused -> Color(0xFFECEFF4)
        else -> PDSTheme.colors.border.neutral
    }

    Surface(
        modifier = Modifier,
        shape = digitShape,
        color = color
    ) {
        Box(
            modifier = Modifier.size(width = 48.dp, height = 56.dp),
            contentAlignment = Alignment.Center
        ) {
            if (isFocused) {
                Cursor()
            } else {
                Text(
                    text = if (index >= value.length) "" else value[index].toString()
                )
            }
        }
    }
}

@Composable
fun BoxScope.Cursor() {
    // The alpha fades from 0 to 1 over 600 ms and then back, repeating forever, which makes the
    // cursor blink.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600), // задаем длительность
            repeatMode = RepeatMode.Reverse // задаем режим восстановления анимации
        ),
        label = ""
    )
    // The cursor is a 1dp-wide bar centred in the digit box. It fills the box height minus 12dp of
    // padding at the top and bottom.
    Box(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .align(Alignment.Center)
            .graphicsLayer { this.alpha = alpha }
            .background(PDSTheme.colors.text.primary)
            .fillMaxHeight()
            .width(1.dp)
    )
}

@Composable
fun OTPPhoneHelperText(modifier: Modifier = Modifier, phoneNumber: String) {
    // Both texts receive the same modifier and are emitted into whatever layout the caller
    // supplies. HeaderContent places them in a centred Column.
    PdsText(
        text = stringResource(R.string.otp_code_sent_to),
        modifier = modifier,
        color = PDSTheme.colors.text.secondary,
        style = PDSTheme.typography.body.regular
    )
    // The raw phone number is shown through PhoneFormatter.format rather than as passed in.
    PdsText(
        text = PhoneFormatter.format(phoneNumber),
        modifier = modifier,
        color = PDSTheme.colors.text.primary,
        style = PDSTheme.typography.title.medium
    )
}

@Composable
fun OTPBottomSheetHeader(
    modifier: Modifier = Modifier,
    sheetState: PdsModalBottomSheetState,
    title: String = stringResource(R.string.login_with_sms_new),
    onClose: () -> Unit = {},
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {
    // The sheet wraps the row overload of OTPBottomSheetHeader. On close, hide() is launched in
    // the coroutine scope and onClose runs right away, without waiting for the hide animation to
    // finish.
    PdsModalBottomSheet(
        sheetState = sheetState,
        content = {
            OTPBottomSheetHeader(
                modifier = modifier,
                text = title,
                onClick = {
                    coroutineScope.launch { sheetState.hide() }
                    onClose()
                }
            )
        }
    )

}

@Composable
fun HeaderContent(modifier: Modifier = Modifier, phoneNumber: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = stringResource(R.string.sms_code_fly)
        PdsText(
            text = title,
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.headline.regular
        )

        Spacer(Modifier.height(2.dp))
        OTPPhoneHelperText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            phoneNumber = phoneNumber
        )
    }
}

@Composable
fun OTPBottomSheetHeader(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit,
) {
    // The keyboard controller can be null, so hiding uses a safe call and onClick still runs
    // either way.
    val keyboard = LocalSoftwareKeyboardController.current
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.clickable {
                keyboard?.hide()
                onClick()
            },
            painter = painterResource(R.drawable.ic_arrow_left_with_line),
            contentDescription = "close"
        )
        Spacer(Modifier.width(16.dp))

        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.title.medium
        )

    }
}

@Composable
fun OTPBottomSheetHelper(modifier: Modifier = Modifier, phoneNumber: String) {
    // The helper reads as the resource text, a space, and then the phone number in bold secondary
    // colour. The number is not passed through PhoneFormatter here, unlike in OTPPhoneHelperText.
    val helperText = buildAnnotatedString {
        append(stringResource(R.string.otp_code_sent_to_v2))
        append(" ")
        // Only the phone number gets the bold span; the lead-in text keeps the colour PdsText is
        // given below.
        withStyle(SpanStyle(color = PDSTheme.colors.text.secondary, fontWeight = FontWeight.Bold)) {
            append(phoneNumber)
        }
    }
    PdsText(
        text = stringResource(R.string.incoming_otp_sms),
        modifier = modifier,
        color = PDSTheme.colors.text.primary,
        style = PDSTheme.typography.headline.regular
    )
    // Horizontal padding is added on top of the caller's modifier, so this text is inset 16dp more
    // than the title above it.
    PdsText(
        text = helperText,
        modifier = modifier.padding(horizontal = 16.dp),
        color = PDSTheme.colors.text.secondary,
        textAlign = TextAlign.Center,
        style = PDSTheme.typography.body.medium
    )
}

// hint text with colors
@Composable
fun CountdownHint(modifier: Modifier = Modifier, text: String) {
    val hint = buildAnnotatedString {
        // The resource is formatted with an empty argument. The countdown value is then appended
        // separately so it can take its own style.
        append(stringResource(R.string.checkout_agree_resend_sms, ""))
        // The countdown value is drawn in a fixed blue on top of the body style. The rest of the
        // hint keeps the tertiary text colour.
        withStyle(PDSTheme.typography.body.regular.toSpanStyle().copy(color = Color(0xFF3475F4))) {
            // A leading space separates the value from the resource text, so a counter of "42"
            // reads as the text followed by " 42".
            append(" $text")
        }
    }
    PdsText(
        text = hint,
        modifier = modifier,
        color = PDSTheme.colors.text.tertiary,
        style = PDSTheme.typography.body.regular
    )
}

// hint with clickable button
@Composable
fun SendAgainHint(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // hint with clickable button

    Button(modifier = modifier, onClick = onClick) {
        // The label reads the same resource as CountdownHint but without a format argument, so the
        // raw resource text is shown.
        PdsText(text = stringResource(R.string.checkout_agree_resend_sms))
    }
}

// round corner shape for OTP digit field
val digitShape = RoundedCornerShape(12)
