/*
 * Applies a text edit. The state is reset to ENABLED, text longer than maxLength is dropped, and
 * the rest is stored and forwarded only if the optional filter accepts it.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.runtime.MutableState

private class InputValueChangeHandler(
    private val maxLength: Int?,
    private val filter: ((String) -> Boolean)?,
    private val onValueChange: ((String) -> Unit)?,
    private val inputStateState: MutableState<InputState>,
    private val textState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        inputStateState.value = InputState.ENABLED

        // With maxLength 5, a 6-character text is dropped, yet an ERROR state has already been
        // cleared by the line above.
        if (maxLength != null && maxLength < newText.length) {
            return
        }

        if (filter != null) {
            if (filter.invoke(newText)) {
                textState.value = newText
                onValueChange?.invoke(newText)
            }
        } else {
            textState.value = newText
            onValueChange?.invoke(newText)
        }
    }
}
