/*
 * A singleton (String) -> Unit whose invoke ignores its argument entirely.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

object GooglePayPaymentClick : (String) -> Unit {
    override fun invoke(it: String) {}
}
