/*
 * Renders the phone number input, bound to the unauthorized view model's phoneState flow. Typed
 * input passes through PhoneDigitsFilter and is limited to 10 characters. It is displayed through
 * PhoneVisualTransformation behind a fixed "+7" prefix, with the phone keyboard.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.resources5.StringResIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.SuperAppTextField
import phone.format.PhoneVisualTransformation
import androidx.compose.foundation.text.KeyboardOptions

/**
 * Контент поля ввода телефона
 */
class PhoneFieldContent(private val fragment: UnauthorizedFragment) {

    @Composable
    fun Content() {
        // collectAsState subscribes while Content is in composition and recomposes the field on
        // each new phoneState. The whole state object is handed to the text field.
        val phoneState by fragment.unauthorizedViewModel.phoneState.collectAsState()
        val placeholder = stringResource(StringResIds.phone_num)
        SuperAppTextField(
            size = InputSize.XXL,
            modifier = Modifier.fillMaxWidth(),
            state = phoneState,
            text = placeholder,
            prefix = "+7",
            visualTransformation = PhoneVisualTransformation(),
            onValueFilter = PhoneDigitsFilter,
            maxLength = 10,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
    }
}
