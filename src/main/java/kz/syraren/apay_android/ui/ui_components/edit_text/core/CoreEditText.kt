/*
 * A Compose text field that, when a mask pattern is given and the device runs Android Q or later,
 * passes each insertion through PatternFiller and moves the cursor to the next input slot of the
 * mask. The text and focus live in MutableState objects owned by the caller, so the parent reads
 * what this composable writes. Every change, masked or not, is reported to actionOnTextChanged
 * with the stored text. A leading icon appears only when an icon resource or a click handler is
 * supplied.
 */
package kz.syraren.apay_android.ui.ui_components.edit_text.core

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kz.syraren.apay_android.ui.ui_components.InitActionIcon
import app.product.AppIcons
import theme.AppColors
import sdk.config.PatternFiller

@Composable
fun CoreEditText(
    enabled: Boolean,
    placeholder: String,
    pattern: String?,
    regex: Regex?,
    keyboardActions: KeyboardActions,
    keyboardOptions: KeyboardOptions,
    text: MutableState<TextFieldValue>,
    hasFocus: MutableState<Boolean>,
    focusRequester: FocusRequester,
    actionOnTextChanged: (text: String) -> Unit,
    onIconClick: (() -> Unit)?,
    @DrawableRes iconRes: Int? = null,
    visualTransformation: VisualTransformation? = null,
    leadingZero: Boolean = false
) {
    // Both values survive recomposition. While allowShift is true, an insertion puts the cursor at
    // the end of the filled text, and index keeps that end position for the next comparison.
    var allowShift by remember { mutableStateOf(true) }
    var index by remember { mutableStateOf(0) }
    // Built again on every recomposition. Without a pattern, or below Android Q, it is null and
    // all input is stored unchanged.
    val patternFiller =
        if (pattern != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PatternFiller(pattern = pattern, leadingZero = leadingZero)
        } else {
            null
        }

    /**
     *  The length check ensures that the user has entered text, not deleted.
     *  Because the mask symbols should not be deleted.
     */
    val onValueChange = { newFieldValue: TextFieldValue ->
        if (patternFiller != null && newFieldValue.text.length > text.value.text.length) {
            val annotatedString = newFieldValue.annotatedString
            val clearedText =
                if (regex != null) {
                    try {
                        // Characters matched by regex are removed before filling. If replace
                        // throws, nothing is passed on from this input.
                        regex.replace(annotatedString.text, "")
                    } catch (ignored: Exception) {
                        ""
                    }
                } else {
                    annotatedString.text
                }
            val selection =
            // Check if the input is at an advanced position.
                if (annotatedString.length > text.value.text.length && allowShift) {
                    // Check if you have entered in the middle of the line or at the end.
                    if (index >= newFieldValue.selection.end) {
                        // A cursor at or before the last recorded end means the user typed inside
                        // the text, so later insertions stop jumping to the end and use the
                        // pattern search below.
                        allowShift = false
                    }
                    TextRange(annotatedString.length)
                        .also { index = it.end }
                } else {
                    // Move to the next input position ("A") of the pattern.
                    var i = newFieldValue.selection.end
                    // Example with pattern "AA-AA": if the selection ends at 2, pattern[2] is '-',
                    // the loop checks 3, finds 'A' and the cursor goes to 3. If no 'A' follows,
                    // the out-of-range access throws and i keeps its first value.
                    try {
                        if (patternFiller.pattern[i].toString() != "A") {
                            var next = i + 1
                            while (patternFiller.pattern[next].toString() != "A") next++
                            i = next
                        }
                    } catch (ignored: Exception) {
                        // no further input position in the pattern
                    }
                    TextRange(i)
                }

            // The stored value is the mask-filled text, not the raw input, so the caller always
            // sees the formatted string.
            text.value = TextFieldValue(
                text = patternFiller.fill(text = clearedText),
                selection = selection
            )
        } else {
            // Deletions and edits that keep the length, as well as all unmasked input, are stored
            // as given, so deleting does not rebuild the mask.
            text.value = newFieldValue
        }
        actionOnTextChanged(text.value.text)
    }

    // Background and label colors follow enabled. The border color is the same whether the field
    // is focused or not.
    val textFieldColors =
        TextFieldDefaults.outlinedTextFieldColors(
            textColor = AppColors.textColor,
            backgroundColor = if (enabled) AppColors.activeColor else AppColors.inactiveColor,
            cursorColor = AppColors.mutedColor,
            focusedBorderColor = AppColors.borderColor,
            unfocusedBorderColor = AppColors.borderColor,
            focusedLabelColor = if (enabled) AppColors.labelColor else AppColors.mutedColor,
            unfocusedLabelColor = if (enabled) AppColors.labelColor else AppColors.disabledLabelColor
        )

    val modifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { hasFocus.value = it.isFocused }
        .focusRequester(focusRequester)

    // iconRes wins over onIconClick, so when both are given the click handler is never attached.
    val leadingIcon: (@Composable () -> Unit)? =
        if (onIconClick == null && iconRes == null) {
            null
        } else if (iconRes != null) {
            @Composable { InitIconPaySystem(enabled = enabled, text = text.value.text, iconRes) }
        } else {
            @Composable { InitIconInfo(enabled = enabled) { onIconClick?.invoke() } }
        }

    // enabled is not passed to TextField, so it changes only the colors and icon tints, not
    // whether input is accepted.
    TextField(
        value = text.value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(text = placeholder) },
        leadingIcon = leadingIcon,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = textFieldColors
    )
}

/**
 * A 40 dp hint icon whose tint follows enabled and which calls onIconClick when pressed.
 */
@Composable
private fun InitIconInfo(
    enabled: Boolean,
    onIconClick: () -> Unit
) =
    InitActionIcon(
        modifier = Modifier.size(40.dp),
        onClick = onIconClick,
        iconRes = AppIcons.hint,
        tint = if (enabled) AppColors.activeColor else AppColors.inactiveColor
    )

@Composable
private fun InitIconPaySystem(
    enabled: Boolean,
    text: String,
    @DrawableRes iconRes: Int?
) {
    // The payment-system icon shows only once the field holds non-blank text. It has no click
    // action.
    if (text.isNotBlank() && iconRes != null) {
        InitActionIcon(
            modifier = Modifier.size(40.dp),
            onClick = null,
            iconRes = iconRes,
            tint = if (enabled) AppColors.activeColor else AppColors.inactiveColor
        )
    }
}
