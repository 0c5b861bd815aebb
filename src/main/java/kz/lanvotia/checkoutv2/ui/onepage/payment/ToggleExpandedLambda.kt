/*
 * Flips the captured expanded flag on each call, so true becomes false and false becomes true.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.MutableState

class ToggleExpandedLambda(val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
