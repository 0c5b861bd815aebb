/*
 * Redraws the warning text by calling BuildWarningText with the captured text and the captured
 * change flags, with bit 0 set.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WarningTextContentLambda(val text: String, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        BuildWarningText(text, composer, updateChangedFlags(changed or 1))
    }
}
