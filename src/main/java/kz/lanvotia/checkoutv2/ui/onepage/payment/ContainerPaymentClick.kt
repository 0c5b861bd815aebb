/*
 * A singleton function object taking a String; invoking it does nothing.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

object ContainerPaymentClick : (String) -> Unit {
    override fun invoke(it: String) {}
}
