/*
 * Sets Kaspi QR as the current cart's payment, updates shipping details, then asks the payment
 * view model to create the order. With no current cart, only the payment step is skipped.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.setPayment

class HandleOrderCreationKaspiQr(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        CartContentEntity.current?.setPayment(Payment.Type.KASPI_QR)
        this.fragment.updateShippingDetails()
        this.fragment.paymentViewModel.createOrder()
    }
}
