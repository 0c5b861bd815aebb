/*
 * Requests a Google Pay payment-data task labelled with the current cart's grand total.
 * RequestPaymentCallback receives a successful result.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.CartContentEntity

/**
 * Starts Google Pay, and RequestPaymentCallback takes the payment result.
 */
class HandleOrderCreationGooglePay(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        this.fragment.googlePayViewModel.getLoadPaymentDataTask(
            priceLabel = CartContentEntity.current?.calculation?.grandTotal.orEmpty(),
            onSuccess = RequestPaymentCallback(fragment = this.fragment)
        )
    }
}
