package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/** SuperAppTextField with the older parameter set (prefix, onValueFilter), handed on; the field has no prefix. */
@Composable
fun SuperAppTextField(
    size: InputSize, modifier: Modifier, state: PDSInputState, text: CharSequence, prefix: String,
    visualTransformation: VisualTransformation, onValueFilter: (String) -> Boolean, maxLength: Int, keyboardOptions: KeyboardOptions,
) = SuperAppTextField(size, modifier, state, text, visualTransformation = visualTransformation, keyboardOptions = keyboardOptions, filter = onValueFilter, maxLength = maxLength)
