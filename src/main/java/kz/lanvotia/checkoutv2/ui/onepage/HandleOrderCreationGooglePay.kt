package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.CartContentEntity

/**
 * Starts Google Pay, and RequestPaymentAction takes the payment result.
 */
class HandleOrderCreationGooglePay(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        this.fragment.googlePayViewModel.value.loadPaymentData(
            grandTotal = CartContentEntity.current?.calculation?.grandTotal.orEmpty(),
            paymentResultAction = RequestPaymentAction(fragment = this.fragment)
        )
    }
}
