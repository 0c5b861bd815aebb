/*
 * A click handler that first reports an empty selection through onSelect and then flips the
 * expanded flag.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.MutableState

class SelectEmptyAndToggleLambda(
    val expanded: MutableState<Boolean>,
    val onSelect: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // This runs before the toggle, so the empty selection is reported while expanded still
        // holds its old value.
        onSelect("")
        expanded.value = !expanded.value
    }
}
