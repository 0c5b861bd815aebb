/*
 * A singleton (String) -> Unit whose invoke body is empty and does nothing.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

object KaspiQrPaymentClick : (String) -> Unit {
    override fun invoke(it: String) {}
}
