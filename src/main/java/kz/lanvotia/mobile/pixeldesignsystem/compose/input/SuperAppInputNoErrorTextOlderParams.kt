package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import inputicon.InputIcon

/** SuperAppInputNotErrorText with the older parameter set, handed on: the caption is its label, [onAttempt] its check, [pinSize] its length. */
@Composable
fun SuperAppInputNoErrorText(
    size: InputSize,
    modifier: Modifier,
    state: PDSInputState,
    caption: String,
    icon: InputIcon,
    onValueChange: ((String) -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onAttempt: ((String) -> Boolean)? = null,
    pinSize: Int? = null,
) = SuperAppInputNotErrorText(
    size, modifier, state, label = caption, keyboardOptions = keyboardOptions, validator = onAttempt,
    iconError = icon, maxLength = pinSize, onValueChange = onValueChange
)
