/*
 * A singleton (String) -> Unit; calling it with any string has no effect.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

object KaspiQrInnerPaymentClick : (String) -> Unit {
    override fun invoke(it: String) {}
}
