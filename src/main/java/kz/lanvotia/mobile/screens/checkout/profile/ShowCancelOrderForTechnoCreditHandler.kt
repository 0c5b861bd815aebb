/*
 * Confirmation callback that deletes the installment application for the stored order id, and only
 * when confirmed is true.
 */
package kz.lanvotia.mobile.screens.checkout.profile

internal class ShowCancelOrderForTechnoCreditHandler(private val fragment: CheckoutResultFragment, private val orderId: String) :
    (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.installmentViewModel.deleteApplication(orderId)
        }
    }
}
