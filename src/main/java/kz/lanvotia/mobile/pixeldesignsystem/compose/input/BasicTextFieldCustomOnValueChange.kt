/*
 * Supplies a shared no-op (TextFieldValue) -> Unit callback as a single object instance.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.ui.text.input.TextFieldValue

private object BasicTextFieldCustomOnValueChange : (TextFieldValue) -> Unit {
    override fun invoke(p1: TextFieldValue) {
        // Default callback, intentionally does nothing.
    }
}
