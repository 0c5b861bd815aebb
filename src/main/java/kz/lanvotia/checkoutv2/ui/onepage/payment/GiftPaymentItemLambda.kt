/*
 * Redraws a gift payment item by calling GiftPaymentItem again with the modifier, label, change
 * flags and defaults captured at construction.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class GiftPaymentItemLambda(
    val changed: Int,
    val defaults: Int,
    val modifier: Modifier,
    val label: String
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // OR-ing with 1 sets bit 0 of the captured flags before updateChangedFlags, so 4 becomes
        // 5. The defaults value is passed on unchanged.
        GiftPaymentItem(modifier, label, composer, updateChangedFlags(changed or 1), defaults)
    }
}
