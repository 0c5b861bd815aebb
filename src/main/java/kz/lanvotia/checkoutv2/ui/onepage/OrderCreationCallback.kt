/*
 * Switches the current cart's payment to cash, refreshes shipping details, then asks the payment
 * view model to create the order.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.setPayment

class OrderCreationCallback(private val fragment: OnePageCheckoutFragment) : () -> Unit {
    override fun invoke() {
        CartContentEntity.current?.setPayment(
            type = Payment.Type.CASH
        )
        fragment.updateShippingDetails()
        fragment.paymentViewModel.createOrder()
    }
}
