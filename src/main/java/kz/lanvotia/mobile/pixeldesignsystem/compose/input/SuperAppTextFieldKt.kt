/*
 * Renders a themed single-field text input whose text and input state live in a caller-supplied
 * PDSInputState, so the field's contents and error state can be read or set from outside.
 * SuperAppTextField stacks a bordered PDSCard holding PDSBaseTextField above a caption row with
 * helper or error text and an optional character counter. Each edit is checked against maxLength
 * and the optional filter before it is written to the shared text state and passed to
 * onValueChange. superAppTextFieldColors makes the inner field's own background and indicator
 * transparent, so the card's border and fill set the frame.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import card.PDSCard
import inputicon.InputIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Draws the `text` argument in the label slot and the `label` string in the placeholder slot. When
 * onClick is set, the field stops taking keyboard input and a click anywhere in the column calls
 * onClick instead.
 */
@Composable
public fun SuperAppTextField(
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
    // Tracks focus locally so the label can change size and colour; it is not stored in the shared
    // state.
    val isFocused = remember { mutableStateOf(false) }
    // Both holders come from the state object, so a caller that sets an ERROR state or text there
    // sees it drawn on the next recomposition.
    val inputState = state.stateHolder
    val textState = state.textState
    // The unit is dp and is handed to PDSBaseTextField as fontSize.
    val fontSize = when (size) {
        InputSize.XL -> 16.dp
        InputSize.XXL -> 20.dp
    }
    // XL gives 4.dp and XXL gives 8.dp, passed through as iconSize.
    val iconSize = when (size) {
        InputSize.XL -> 4
        InputSize.XXL -> 8
    }.dp

    // The column wraps its height so the caption row below the card adds to the total height.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(0.dp)
            .noRippleClickable { onClick?.invoke() }
    ) {
        // Card height comes straight from the size's value in dp.
        PDSCard(
            modifier = Modifier
                .padding(0.dp)
                .height(size.value.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(
                1.dp,
                when {
                    // DISABLED is checked before ERROR, so a disabled field keeps the disabled
                    // border even if it also carried an error.
                    inputState.value == InputState.DISABLED -> PDSTheme.colors.backgroundColors.buttonDisable
                    inputState.value is InputState.ERROR -> PDSTheme.colors.badgeColors.discount
                    else -> PDSTheme.colors.specialColors.gosCert
                }
            ),
            backgroundColor = if (inputState.value == InputState.DISABLED) {
                PDSTheme.colors.backgroundColors.buttonDisable
            } else {
                PDSTheme.colors.specialColors.gosCert
            },
            elevation = 0.dp,
        ) {
            // Every edit, accepted or not, first resets the state to ENABLED, which clears any
            // ERROR state. A value longer than maxLength is dropped whole, not cut short: with
            // maxLength 5 and "abcde" shown, pasting "abcdefg" (length 7) leaves "abcde" in place,
            // though the error is still cleared.
            PDSBaseTextField(
                value = textState.value,
                onValueChange = { newValue ->
                    inputState.value = InputState.ENABLED
                    if (maxLength == null || maxLength >= newValue.length) {
                        // A filter that returns false drops the edit, and onValueChange is not
                        // called.
                        if (filter != null) {
                            if (filter(newValue)) {
                                textState.value = newValue
                                onValueChange?.invoke(newValue)
                            }
                        } else {
                            textState.value = newValue
                            onValueChange?.invoke(newValue)
                        }
                    }
                },
                modifier = Modifier
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .fillMaxWidth(),
                // A clickable field is not editable.
                enabled = inputState.value != InputState.DISABLED && onClick == null,
                textStyle = PDSTheme.typography.regular.xl,
                label = {
                    // While unfocused and empty the label takes the input text style.
                    val labelStyle = if (!isFocused.value && textState.value.isBlank()) {
                        // This style applies only while the field is unfocused and its text is
                        // blank or whitespace. Otherwise the smaller m style applies, so the label
                        // shrinks once the user focuses or types.
                        PDSTheme.typography.regular.xl
                    } else {
                        PDSTheme.typography.regular.m
                    }
                    val labelColor = when {
                        // Error colour takes priority over the focused colour.
                        inputState.value is InputState.ERROR -> PDSTheme.colors.badgeColors.discount
                        isFocused.value -> Color(0xFF808490)
                        else -> PDSTheme.colors.backgroundColors.mediumDark
                    }
                    when (text) {
                        is String -> Text(text = text, color = labelColor, style = labelStyle)
                        is AnnotatedString -> Text(text = text, color = labelColor, style = labelStyle)
                        else -> {}
                    }
                },
                placeholder = {
                    Text(
                        text = label,
                        style = PDSTheme.typography.regular.xl,
                        color = PDSTheme.colors.backgroundColors.mediumDark
                    )
                },
                leadingIcon = iconSlot(icon, startPadding = 4),
                trailingIcon = iconSlot(trailingIcon, endPadding = 4),
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = maxLines == 1,
                maxLines = maxLines,
                colors = superAppTextFieldColors(inputState.value is InputState.DISABLED),
                fontSize = fontSize,
                iconSize = iconSize,
            )
        }
        // The row is composed even when it shows nothing, and its 2.dp top padding still adds to
        // the height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The caption block is skipped when there is no helper and no error, so the counter
            // can take the full width.
            if (!helper.isNullOrBlank() || inputState.value is InputState.ERROR) {
                // An error message takes the place of the helper text.
                val caption = when {
                    // In ERROR the error string is used even if it is blank. With a blank error
                    // and a helper of "Hint", nothing is shown, because the helper is not used as
                    // a fallback.
                    inputState.value is InputState.ERROR -> (inputState.value as InputState.ERROR).error
                    !helper.isNullOrBlank() -> helper
                    else -> ""
                }
                // Blank captions are skipped. When a caption is shown, its weight(1f) pushes the
                // counter to the right end.
                if (caption.isNotBlank()) {
                    Text(
                        text = caption,
                        modifier = Modifier.weight(1f),
                        style = PDSTheme.typography.regular.m,
                        color = if (inputState.value is InputState.ERROR) {
                            PDSTheme.colors.badgeColors.discount
                        } else {
                            PDSTheme.colors.backgroundColors.mediumDark
                        }
                    )
                }
            }
            // The counter is shown only when showCounter is true.
            if (showCounter == true) {
                // When a caption is present, the counter wraps its width next to the weighted
                // caption. Without a caption, it fills the row so TextAlign.End can right-align
                // it. The text reads like "3 / 10" when maxLength is 10, or just "3" when
                // maxLength is null.
                Text(
                    modifier = if (!helper.isNullOrBlank() || inputState.value is InputState.ERROR) {
                        Modifier
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 0.dp)
                    },
                    text = if (maxLength != null) "${textState.value.length} / $maxLength" else "${textState.value.length}",
                    style = PDSTheme.typography.regular.m,
                    color = if (inputState.value is InputState.ERROR) {
                        PDSTheme.colors.badgeColors.discount
                    } else {
                        PDSTheme.colors.backgroundColors.mediumDark
                    },
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * All indicator lines and the background are transparent because PDSCard draws the frame and fill
 * around the field.
 */
@Composable
public fun superAppTextFieldColors(
    disabled: Boolean
): TextFieldColors {
    return TextFieldDefaults.textFieldColors(
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        backgroundColor = Color.Transparent,
        focusedLabelColor = PDSTheme.colors.neutralColors.textBlack20,
        placeholderColor = PDSTheme.colors.backgroundColors.medium,
        disabledTextColor = if (disabled) {
            // For a field that is disabled only because onClick is set, the flag is false. Its
            // disabled text then uses the same token as textColor, so it looks like an editable
            // field.
            PDSTheme.colors.backgroundColors.mediumDark
        } else {
            PDSTheme.colors.backgroundColors.white
        },
        textColor = PDSTheme.colors.backgroundColors.white,
        cursorColor = Color.Black,
    )
}
