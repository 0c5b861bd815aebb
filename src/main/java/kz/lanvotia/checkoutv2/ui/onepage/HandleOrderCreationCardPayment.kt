/*
 * Runs the card-payment step of order creation for the one-page checkout fragment as a no-argument
 * function. It creates the order directly when two things hold: a saved card is selected, and a
 * "syraren_card_payment" method is listed. In that case it marks order creation as loading, writes
 * the card payment onto the current cart, updates shipping, then asks the payment view model to
 * create the order. Otherwise the user picks a provider in a dialog, or the sole listed method's
 * code resets the payment type.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.setPayment
import kz.lanvotia.mobile.screens.checkout.profile.epay.SelectEpayProviderDialogFragment
import result.Result2

/**
 * With a saved card and an syraren method available, creates the order at once; otherwise the
 * user picks a provider.
 */
class HandleOrderCreationCardPayment(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = this.fragment.onePageViewModel
        val selectedCard = viewModel.selectedCard.value
        // A null payment-method list fails the `== true` check, so it leads to the provider
        // branch.
        if (selectedCard != null && viewModel.paymentMethods.value
                ?.any { it.code == "syraren_card_payment" } == true
        ) {
            viewModel.orderCreationState.value = Result2.Loading(null)
            CartContentEntity.current?.setPayment(
                Payment.Type.SYRAREN_CARD,
                mdOrder = viewModel.selectedCard.value?.id
            )
            // The prepayment on the cart's payment is cleared after setPayment has run.
            CartContentEntity.current?.payment?.prepayment = null
            this.fragment.updateShippingDetails()
            this.fragment.paymentViewModel.createOrder()
        } else {
            val paymentMethods = viewModel.paymentMethods.value
            if (paymentMethods != null) {
                // Two or more methods open the dialog, and CardPaymentCodeCallback receives the
                // chosen code.
                if (paymentMethods.size > 1) {
                    SelectEpayProviderDialogFragment.Companion.show(
                        this.fragment, paymentMethods, CardPaymentCodeCallback(
                            fragment = this.fragment
                        )
                    )
                } else {
                    // If the list is empty or the code is null, nothing happens.
                    val paymentMethod = paymentMethods.firstOrNull()
                    if (paymentMethod != null) {
                        paymentMethod.code?.let { this.fragment.resetPaymentType(it) }
                    }
                }
            }
        }
    }
}
