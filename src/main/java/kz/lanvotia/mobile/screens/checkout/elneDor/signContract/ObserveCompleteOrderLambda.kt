/*
 * Handles the one-shot order-completion event and keeps the progress bar in step with loading. On
 * success, an enabled feature toggle opens the order-success screen with ids taken from the
 * fragment arguments. Otherwise it calls completeOrder and hands that result to
 * CompleteOrderAction. Errors show the resource message, and other statuses do nothing.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.core.ErrorHandler
import event.Event
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.checkout.CheckoutMessages
import app.network.api.Resource

internal class ObserveCompleteOrderLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (Event<Resource<*>>) -> Unit {
    override fun invoke(p1: Event<Resource<*>>) {
        val resource = p1.content
        // A null content hides the progress bar and falls into the empty else branch.
        fragment.binding.progressBar.isVisible =
            resource?.status == Status.LOADING
        when (resource?.status) {
            Status.SUCCESS -> {
                if (fragment.featureToggles.enabled) {
                    CheckoutMessages.openOrderSuccess(
                        activity = fragment.requireActivity(),
                        loanApplicationId = fragment.arguments?.getString("loanAppId"),
                        iin = fragment.arguments?.getString("iin"),
                        reference_id = fragment.arguments?.getString("referenceId"),
                        uuid = fragment.arguments?.getString("uuid")
                    )
                } else {

                    val cart = fragment.cartContent
                    val orderId =
                        cart?.newOrderId ?: cart?.orderId ?: ""
                    // The partner code is the id of the first payment action, or empty when there
                    // are no actions.
                    val partnerCode = cart?.payment?.actions?.firstOrNull()?.id?.toString() ?: ""
                    // The bar was just hidden because the status is SUCCESS, so it is shown again
                    // while completeOrder runs.
                    fragment.binding.progressBar.isVisible = true
                    // The returned LiveData is observed with viewLifecycleOwner, so the observer
                    // is removed when the fragment's view is destroyed.
                    fragment.checkoutActivityViewModel.completeOrder(
                        fragment.orderType,
                        orderId,
                        partnerCode
                    ).observe(
                        fragment.viewLifecycleOwner,
                        Observer(CompleteOrderAction(fragment))
                    )
                }
            }

            Status.ERROR -> ErrorHandler.showError(fragment, resource?.message)
            else -> {}
        }
    }
}
