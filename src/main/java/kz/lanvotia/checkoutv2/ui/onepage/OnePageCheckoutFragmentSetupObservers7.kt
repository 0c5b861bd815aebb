/*
 * Finishes checkout after an order event by storing the order's cart as the current cart and
 * opening the order result screen with the order id.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import events.Event
import formatting.numberToStringOrNull
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import mappers.fromOrder

internal class OnePageCheckoutFragmentSetupObservers7(
    private val fragment: OnePageCheckoutFragment
) : (Event<OrderEntity?>?) -> Unit {
    override fun invoke(event: Event<OrderEntity?>?) {
        // A null event or content that was already handled ends here and touches no shared state.
        val order = event?.getContentIfNotHandled() ?: return
        // The static EMPTY order is cleared before the current cart is replaced and navigation
        // happens.
        OrderEntity.EMPTY = null
        val cart = fromOrder(order)
        CartContentEntity.setCurrent(cart)
        fragment.findNavController().navigate(
            R.id.action_global_checkoutOrderResultFragment,
            bundleOf("orderId" to numberToStringOrNull(order.id))
        )
    }
}
