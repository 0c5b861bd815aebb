/*
 * Picks the payment type for prepayment. A selected saved card applies the syraren card type.
 * Several payment methods open the provider dialog with HandlePrePaymentProviderSelected as its
 * callback. A single method applies its own code.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.mobile.screens.checkout.profile.epay.SelectEpayProviderDialogFragment

class HandleOrderCreationPrePayment(
    private val fragment: OnePageCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = this.fragment.onePageViewModel
        // A selected card takes priority over the method list, so the dialog never opens in that
        // case.
        if (viewModel.selectedCard.value != null) {
            this.fragment.applyPaymentType(Payment.Type.SYRAREN_CARD.value)
            return
        }
        val paymentMethods = viewModel.paymentMethods.value
        if (paymentMethods != null) {
            if (paymentMethods.size > 1) {
                SelectEpayProviderDialogFragment.Companion.show(
                    this.fragment, paymentMethods, HandlePrePaymentProviderSelected(
                        fragment = this.fragment
                    )
                )
            } else {
                // If the list is empty or the code is null, the payment type is left as it is.
                val paymentMethod = paymentMethods.firstOrNull()
                if (paymentMethod != null) {
                    paymentMethod.code?.let { this.fragment.applyPaymentType(it) }
                }
            }
        }
    }
}
