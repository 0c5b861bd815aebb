/*
 * Adapts a no-argument callback to a Boolean listener that ignores the checked value and runs
 * onToggle on every call.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

private class PaymentMethodToggleHandler(
    private val onToggle: () -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        onToggle()
    }
}
