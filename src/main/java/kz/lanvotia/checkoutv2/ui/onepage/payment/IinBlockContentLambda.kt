/*
 * Redraws the IIN input block by calling BuildIinBlock with the captured text state, action
 * callback, value-change callback and change flags.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags

/**
 * The text field is a State holder rather than a plain String. BuildIinBlock receives the holder
 * itself and reads the current value there.
 */
class IinBlockContentLambda(
    val changed: Int,
    val text: State<String>,
    val onAction: () -> Unit,
    val onValueChange: (String) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // Re-runs the block on recomposition with the captured change flags
        BuildIinBlock(text = text, onAction = onAction, onValueChange = onValueChange, composer = composer, changed = updateChangedFlags(changed or 1))
    }
}
