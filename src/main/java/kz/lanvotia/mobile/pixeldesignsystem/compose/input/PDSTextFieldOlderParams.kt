package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

/** PDSTextField with the older parameter set, handed on: the placeholder is its label, a tap on it [onFocused]. */
@Composable
fun PDSTextField(
    size: InputSize,
    state: PDSInputState,
    placeholderText: String,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    filter: (String) -> Boolean,
    maxLength: Int,
    onFocused: () -> Unit,
) = PDSTextField(
    size, state = state, label = placeholderText, visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions, filter = filter, maxLength = maxLength, onClick = onFocused
)
