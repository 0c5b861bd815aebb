/*
 * Renders the profile edit form. The first and last name inputs keep only letters and spaces, the
 * email and IIN inputs forward their text to callbacks, and the phone and birth date are shown
 * disabled. A hint shows the formatted phone number. For as long as the form is composed, it
 * collects editState through EditEventCollector, which writes server errors into the same email,
 * name and inn states the inputs display and calls onBack on success.
 */
package kz.lanvotia.profile.edit.ext

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import profileui.ProfileUiModel
import inputicon.InputIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.rememberPDSInputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.SuperAppInputNoErrorText
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsTextAnnotated
import result.Result2
import pds.theme.PdsTheme
import kotlinx.coroutines.flow.Flow
import resources.R
import formatting.formatPhone
import android.text.TextUtils
import kotlin.text.contains

@Composable
fun EditUserDataTextFields(
    uiModel: ProfileUiModel,
    onBack: () -> Unit,
    editState: Flow<Result2<Unit>>,
    emailChanged: ((String) -> Unit),
    innChanged: ((String) -> Unit),
    nameChanged: ((String) -> Unit),
    surnameChanged: ((String) -> Unit),
) {
    // The phone state starts disabled and its input gets no onValueChange, so it displays the
    // number without passing edits to any callback.
    val phone =
        rememberPDSInputState(
            state = InputState.DISABLED,
            text = uiModel.phone
        )

    val name =
        rememberPDSInputState(
            state = InputState.ENABLED,
            text = uiModel.name
        )

    val surname =
        rememberPDSInputState(
            state = InputState.ENABLED,
            text = uiModel.surname
        )

    // The email and inn states pass no state argument, so they start in rememberPDSInputState's
    // default state.
    val email =
        rememberPDSInputState(
            text = uiModel.email,
        )

    // A null IIN shows as an empty field.
    val inn =
        rememberPDSInputState(
            text = uiModel.iin ?: "",
        )

    val context = LocalContext.current

    // Keyed on Unit, the effect starts collecting once when the form enters composition and is
    // cancelled when it leaves. A later editState or onBack passed in is not picked up by the
    // running collector.
    LaunchedEffect(Unit) {
        editState.collect(EditEventCollector(email, name, inn, context, onBack))
    }

    SuperAppInputNoErrorText(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 5.dp),
        onValueChange = { symbol ->
            // Keep only letters and plain spaces
            val temp = symbol.filterNot { (!it.isLetter() && it != ' ') }
                .let {
                    // The filtered text is written to the state before the callback is called, so
                    // the input never shows rejected characters; for example "Ann-Marie 2" becomes
                    // "AnnMarie ".
                    name.textState.value = it
                    it
                }
            nameChanged.invoke(temp)
        },
        state = name,
        caption = stringResource(R.string.fname),

        icon = InputIcon(
            icon = R.drawable.error_icon,
            onClick = {}
        )
    )

    SuperAppInputNoErrorText(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        onValueChange = { symbol ->
            val temp = symbol.filterNot { (!it.isLetter() && it != ' ') }
                .let {
                    // Same letters-and-spaces rule as the first name, applied to the surname
                    // state.
                    surname.textState.value = it
                    it
                }
            surnameChanged.invoke(temp)
        },
        state = surname,
        caption = stringResource(R.string.lname),

        icon = InputIcon(
            icon = R.drawable.error_icon,
            onClick = {}
        )
    )

    // onAttempt accepts only digit text, and pinSize is 10 here against 12 for the IIN input.
    SuperAppInputNoErrorText(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        state = phone,
        caption = stringResource(R.string.phone),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        onAttempt = { text ->
            TextUtils.isDigitsOnly(text)
        },
        pinSize = 10,

        icon = InputIcon(
            icon = R.drawable.error_icon,
            onClick = {}
        )
    )

    // Email text reaches emailChanged unfiltered; only server errors routed through the collector
    // mark this input.
    SuperAppInputNoErrorText(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        onValueChange = emailChanged,
        state = email,
        caption = stringResource(R.string.email_subscription),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),

        icon = InputIcon(
            icon = R.drawable.error_icon,
            onClick = {}
        ),
    )

    // Edits to the IIN pass a digits-only check and are sent raw to innChanged.
    SuperAppInputNoErrorText(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        onValueChange = innChanged,
        state = inn,
        caption = stringResource(R.string.iin),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),

        onAttempt = {
            TextUtils.isDigitsOnly(it)
        },
        pinSize = 12,
        icon = InputIcon(
            icon = R.drawable.error_icon,
            onClick = {}
        ),
    )

    val phoneNumber = uiModel.phone
    // The highlighted phone number goes before or after the hint text, depending on the localized string
    val text = buildAnnotatedString {
        // The string is filled with an empty argument, so a placeholder adds nothing to the body
        // text.
        val semanticAnnotatedString =
            stringResource(R.string.change_iin_text, "")
        // The check formats the string with the raw phone. If the template has a placeholder, the
        // phone appears in the result, so the phone is placed first and the body follows; without
        // one, the body comes first and the phone is appended.
        if (stringResource(R.string.change_iin_text, phoneNumber)
                .contains(phoneNumber)
        ) {
            withStyle(
                PdsTheme.typography.accent.regular.toSpanStyle().copy(
                    color = PdsTheme.colors.accent().primary
                )
            ) {
                // The check uses the raw number, but the display uses formatPhone, which may
                // differ from it.
                append(formatPhone(phoneNumber))
            }

            withStyle(PdsTheme.typography.body.regular.toSpanStyle()) {
                append(semanticAnnotatedString)
            }
        } else {
            withStyle(PdsTheme.typography.body.regular.toSpanStyle()) {
                append(semanticAnnotatedString)
            }

            withStyle(
                PdsTheme.typography.accent.regular.toSpanStyle().copy(
                    color = PdsTheme.colors.accent().primary,
                )
            ) {
                append(formatPhone(phoneNumber))
            }
        }
    }

    // Both styled parts render as one text block, indented 16dp on each side.
    PdsTextAnnotated(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = PdsTheme.colors.text().primary,
        style = PdsTheme.typography.body.regular
    )

    val date = uiModel.birthDate
    // The birth date state is created inline as disabled, with a null date shown as an empty
    // field; pinSize is 13.
    SuperAppInputNoErrorText(
        size = InputSize.XL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 24.dp),
        onValueChange = innChanged,
        state = rememberPDSInputState(
            InputState.DISABLED,
            date ?: ""
        ),
        caption = stringResource(R.string.dob),
        pinSize = 13,
        icon = InputIcon(
            icon = R.drawable.error_icon,
            onClick = {}
        ),
    )
}
