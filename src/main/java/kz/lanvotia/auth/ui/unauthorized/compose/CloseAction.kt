/*
 * Runs a close step as a plain callback: it hides the software keyboard first, then calls onClick.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.ui.platform.SoftwareKeyboardController

private class CloseAction(
    private val closeable: SoftwareKeyboardController?,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit {
        // If no keyboard controller was given, hiding is skipped and onClick still runs.
        closeable?.hide()
        onClick()
        return Unit
    }
}
