/*
 * Click handler that, for orders whose credit partner is one of four fixed names, shows progress,
 * sets the order button to loading and asks the view model to complete the action, passing results
 * to InitViewResourceHandler.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.view.View
import extensions.observeWhile
import app.network.api.Resource
import kz.lanvotia.domain.models.order.Action
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton

internal class InitViewCancelClick(
    private val resource: Resource<OrderEntity>,
    private val fragment: CheckoutResultFragment, private val orderId: String, private val action: Action
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The !! throws if the resource has no data; a null payment, credit or partner is not in
        // the set, so the click does nothing.
        if (resource.data!!.payment?.credit?.partner !in setOf("freedom_finance", "eurasian_bank", "halykbank", "sberbank")) return
        with(fragment) {
            binding.progress.visibility = View.VISIBLE
            binding.buttonOrder.setState(PdsButton.State.Loading)
            checkoutViewModel.completeOrderAction(getToken(), orderId, action.id.toString()).observeWhile(
                viewLifecycleOwner,
                InitViewResourceHandler(this, action)
            )
        }
    }
}
