/*
 * Draws one labelled text input of the design system: a rounded surface holding a text field, an
 * optional error icon in its top-end corner and an optional character counter below it. The text
 * and the current InputState live in the passed PDSInputState, so a caller that hoists that state
 * can read what was typed and switch the input to ERROR or DISABLED. Every colour, the error icon
 * and the counter colour are chosen from that InputState on each recomposition. Edits go through
 * one callback that resets the state to ENABLED, then applies maxLength and the optional validator
 * before storing the text and notifying onValueChange. When onClearClick is given, the field stops
 * accepting edits and a click anywhere on the column calls the handler instead.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import inputicon.InputIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun SuperAppInputNotErrorText(
        size: InputSize,
        modifier: Modifier = Modifier,
        state: PDSInputState = rememberPDSInputState(),
        label: CharSequence = "",
        helperText: String = "",
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions(),
        showDivider: Boolean = false,
        validator: ((String) -> Boolean)? = null,
        errorText: String? = null,
        leadingIcon: InputIcon? = null,
        trailingIcon: InputIcon? = null,
        iconError: InputIcon,
        maxLength: Int? = null,
        validity: Boolean? = null,
        sizeIndex: Int = 1,
        onClearClick: (() -> Unit)? = null,
        onValueChange: ((String) -> Unit)? = null,
) {
    // Local focus flag that remember keeps across recompositions; onFocusChanged on the text field
    // sets it, and it is read only to pick the label style.
    val isFocused = remember { mutableStateOf(false) }
    val inputState = state.stateHolder
    val textState = state.textState
    // The when is an expression, so it must cover every InputSize; XL gives 10dp and XXL gives
    // 12dp of vertical padding inside the field.
    val iconValue = when (size) {
        InputSize.XL -> 10
        InputSize.XXL -> 12
    }.dp
    // Extra padding passed to the field as additionalPadding: none for XL, 4dp for XXL.
    val numberOfEnteredValues = when (size) {
        InputSize.XL -> 0.dp
        InputSize.XXL -> 4.dp
    }
    val zeroDp = 0.dp
    Column(
            modifier = modifier
                    .wrapContentHeight()
                    .padding(zeroDp)
                    .noRippleClickable { onClearClick?.invoke() }
    ) {
        // Outside DISABLED the border has the same colour as the normal fill, so it only stands
        // out when the input is disabled or when ERROR turns the fill gold.
        val border = BorderStroke(
                1.dp,
                if (inputState.value == InputState.DISABLED) {
                    PDSTheme.colors.backgroundColors.lighter
                } else {
                    PDSTheme.colors.specialColors.gosCert
                }
        )
        // The fill colour is checked in order: disabled first, then error (gold), then the normal
        // colour.
        val backgroundColor = if (inputState.value == InputState.DISABLED) {
            PDSTheme.colors.backgroundColors.buttonDisable
        } else if (inputState.value is InputState.ERROR) {
            PDSTheme.colors.badgeColors.gold
        } else {
            PDSTheme.colors.specialColors.gosCert
        }
        // The height is the size's value plus 8dp, so a value of 48 gives a 56dp surface;
        // RoundedCornerShape(16) rounds the corners by 16 percent of the shorter side.
        Surface(
                modifier = Modifier.height(size.value.dp + 8.dp),
                shape = RoundedCornerShape(16),
                color = backgroundColor,
                border = border,
                elevation = zeroDp,
        ) {
            ConstraintLayout {
                val (errorIcon, textField) = createRefs()
                // The error icon is composed only in ERROR and pinned to the top-end corner, where
                // it overlaps the text field that spans from the start.
                if (inputState.value is InputState.ERROR) {
                    Image(
                            painter = painterResource(iconError.iconId),
                            contentDescription = "error",
                            modifier = Modifier.constrainAs(errorIcon) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            }
                    )
                }
                // sizeIndex also sets the line limit: 1 gives a single-line field, while 3 lets
                // the text wrap up to three lines.
                val singleLine = sizeIndex == 1
                // A click handler on the whole input replaces text editing.
                val enabled = inputState.value != InputState.DISABLED && onClearClick == null
                PDSInputTextField(
                        value = textState.value,
                        onValueChange = { text ->
                            inputState.value = InputState.ENABLED
                            if (maxLength == null || maxLength >= text.length) {
                                // The state is set to ENABLED before any check, so even a rejected
                                // edit clears ERROR. Text longer than maxLength (for example 6
                                // characters with maxLength 5) or text the validator refuses is
                                // dropped: textState keeps its old value and onValueChange is not
                                // called.
                                if (validator != null) {
                                    if (validator(text)) {
                                        // Both branches store the text before notifying the
                                        // caller, so onValueChange runs with textState already
                                        // holding the new value.
                                        textState.value = text
                                        onValueChange?.invoke(text)
                                    }
                                } else {
                                    textState.value = text
                                    onValueChange?.invoke(text)
                                }
                            }
                        },
                        modifier = Modifier
                                .onFocusChanged { isFocused.value = it.isFocused }
                                .fillMaxWidth()
                                .constrainAs(textField) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                },
                        enabled = enabled,
                        textStyle = PDSTheme.typography.regular.xl,
                        label = {
                            Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The label keeps the larger xl style only while the field is
                                // unfocused and its text is blank; focus or any non-blank text
                                // switches it to the smaller m style.
                                val labelStyle = if (!isFocused.value && textState.value.isBlank()) {
                                    PDSTheme.typography.regular.xl
                                } else {
                                    PDSTheme.typography.regular.m
                                }
                                val labelColor = if (inputState.value is InputState.DISABLED) {
                                    PDSTheme.colors.backgroundColors.medium
                                } else {
                                    PDSTheme.colors.backgroundColors.white
                                }
                                // Only String and AnnotatedString labels are drawn; any other
                                // CharSequence leaves the label row without text.
                                when (label) {
                                    is String -> Text(
                                            text = label,
                                            modifier = Modifier.weight(1.0f),
                                            color = labelColor,
                                            style = labelStyle,
                                    )
                                    is AnnotatedString -> Text(
                                            text = label,
                                            modifier = Modifier.weight(1.0f),
                                            color = labelColor,
                                            style = labelStyle,
                                    )
                                    else -> {}
                                }
                                // When showDivider is true, a 24dp progress indicator follows the
                                // label, and the label's weight makes it take the remaining width.
                                if (showDivider) {
                                    CircularProgressIndicator(
                                            modifier = Modifier.width(24.dp).height(24.dp),
                                            color = PDSTheme.colors.neutralColors.textBlack20,
                                            strokeWidth = 2.dp,
                                    )
                                }
                            }
                        },
                        placeholder = {
                            Text(
                                    text = helperText,
                                    color = PDSTheme.colors.backgroundColors.mediumDark,
                                    style = PDSTheme.typography.regular.xl,
                            )
                        },
                        leadingIcon = iconSlot(leadingIcon, startPadding = 4),
                        trailingIcon = iconSlot(trailingIcon, endPadding = 4),
                        visualTransformation = visualTransformation,
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = singleLine,
                        maxLines = sizeIndex,
                        colors = superAppTextFieldColors(inputState.value is InputState.DISABLED),
                        verticalPadding = iconValue,
                        additionalPadding = numberOfEnteredValues,
                )
            }
        }
        // The row under the surface holds only the counter, so it stays empty when validity is
        // null.
        Row(
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // The counter is shown whenever validity is non-null, whatever its boolean value. It
            // shows only the entered length when maxLength is not set, for example "3".
            if (validity != null) {
                Text(
                        text = if (maxLength != null) "${textState.value.length} / $maxLength" else "${textState.value.length}",
                        modifier = if (!errorText.isNullOrBlank() || inputState.value is InputState.ERROR) {
                            Modifier
                        } else {
                            Modifier.fillMaxWidth().padding(bottom = zeroDp)
                        },
                        color = if (inputState.value is InputState.ERROR) {
                            PDSTheme.colors.badgeColors.discount
                        } else {
                            PDSTheme.colors.backgroundColors.mediumDark
                        },
                        textAlign = TextAlign.End,
                        style = PDSTheme.typography.regular.s,
                )
            }
        }
    }
}
