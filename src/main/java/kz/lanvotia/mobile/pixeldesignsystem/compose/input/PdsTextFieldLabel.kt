/*
 * Draws a text field's label whose size and color follow three shared states: focus, current text
 * and input state. The large regular style shows while the field is unfocused and blank. Once the
 * field is focused or holds non-blank text, the label switches to the medium style. Colors are
 * chosen the same way in both branches.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

private class PdsTextFieldLabel(
    private val labelText: CharSequence,
    private val isFocusedState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val inputStateState: MutableState<InputState>,
) {
    @Composable
    operator fun invoke() {
        // Reading the states through delegates subscribes this composable to them, so it
        // recomposes when any of them changes.
        val isFocused by isFocusedState
        val text by textState
        val inputState by inputStateState

        val textStyle: TextStyle
        val textColor: Color

        // Whitespace-only text counts as empty, so a label over "  " stays large while the field
        // is unfocused.
        if (isFocused || text.isNotBlank()) {
            textStyle = LocalTypography.current.regular.m
            // ERROR takes priority over focus and picks the discount badge color either way.
            // Otherwise the color is textBlack20 when focused and mediumDark when unfocused.
            textColor = when (inputState) {
                is InputState.ERROR -> {
                    getLocalColors().current.badgeColors.discount
                }
                else -> {
                    if (isFocused) {
                        getLocalColors().current.neutralColors.textBlack20
                    } else {
                        getLocalColors().current.backgroundColors.mediumDark
                    }
                }
            }
        } else {
            textStyle = LocalTypography.current.regular.l
            textColor = when (inputState) {
                is InputState.ERROR -> {
                    getLocalColors().current.badgeColors.discount
                }
                else -> {
                    if (isFocused) {
                        getLocalColors().current.neutralColors.textBlack20
                    } else {
                        getLocalColors().current.backgroundColors.mediumDark
                    }
                }
            }
        }

        // Only String and AnnotatedString labels are drawn, and any other CharSequence renders
        // nothing.
        when (labelText) {
            is String -> {
                Text(text = labelText, color = textColor, style = textStyle)
            }
            is AnnotatedString -> {
                Text(text = labelText, color = textColor, style = textStyle)
            }
        }
    }
}
