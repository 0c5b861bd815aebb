/*
 * Observer for one-shot order events. Each event's content is taken only once, successful data is
 * stored through setOrder and an error shows its message.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import app.core.ErrorHandler
import events.Event
import app.network.api.Resource
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.api.Status

internal class InitViewResourceObserver(private val fragment: CheckoutResultFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Event<Resource<OrderEntity>>).getContentIfNotHandled()?.let { r ->
            when (r.status) {
                // A SUCCESS with null data is ignored.
                Status.SUCCESS -> r.data?.let { fragment.checkoutViewModel.setOrder(it) }
                Status.ERROR -> ErrorHandler.showError(fragment, r.message)
                Status.LOADING -> {}
            }
        }
    }

}
