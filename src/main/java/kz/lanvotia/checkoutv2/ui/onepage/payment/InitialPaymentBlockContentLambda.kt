/*
 * Redraws the initial payment block by calling InitialPaymentBlock with the captured input state,
 * callbacks and change flags.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

class InitialPaymentBlockContentLambda(
    val changed: Int,
    val inputState: State<PDSInputState>,
    val onClick: () -> Unit,
    val onValueChange: (String) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The input state and both callbacks are passed through untouched. Only the change flags
        // are altered: bit 0 is forced on, so 0 becomes 1 before updateChangedFlags.
        InitialPaymentBlock(
            inputState = inputState,
            onClick = onClick,
            onValueChange = onValueChange,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
