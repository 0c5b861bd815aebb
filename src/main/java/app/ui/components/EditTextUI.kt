/*
 * Bundles the state and callbacks for a text field: the value, optional composable icon and
 * placeholder slots, change and clear handlers, and keyboard actions. The flags default to
 * multi-line and enabled.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

data class EditTextUI(
    val value: String,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val iconStart: (@Composable () -> Unit)?,
    val placeholder: (@Composable () -> Unit)?,
    val onValueChanged: (value: String) -> Unit,
    val keyboardActions: KeyboardActions,
    val singleLine: Boolean = false,
    val enabled: Boolean = true,
    val onClearText: (() -> Unit)? = null,
)
