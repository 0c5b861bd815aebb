package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import inputicon.InputIcon

/**
 * The design system's text input: the field of SuperAppTextField. Its text lives in state, which
 * takes only values that fit maxLength and pass filter; typing clears an error state. Its label
 * (else text) is the field's label: inside the empty field, above it once focused or filled.
 */
@Composable
fun PDSTextField(
    size: InputSize,
    modifier: Modifier = Modifier,
    state: PDSInputState = rememberPDSInputState(),
    text: CharSequence = "",
    label: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    filter: ((String) -> Boolean)? = null,
    helper: String? = null,
    icon: InputIcon? = null,
    trailingIcon: InputIcon? = null,
    maxLength: Int? = null,
    showCounter: Boolean? = null,
    maxLines: Int = 1,
    onClick: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
) {
    SuperAppTextField(
        size = size,
        modifier = modifier,
        state = state,
        text = label.ifEmpty { text },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        filter = filter,
        helper = helper,
        icon = icon,
        trailingIcon = trailingIcon,
        maxLength = maxLength,
        showCounter = showCounter,
        maxLines = maxLines,
        onClick = onClick,
        onValueChange = onValueChange,
    )
}
