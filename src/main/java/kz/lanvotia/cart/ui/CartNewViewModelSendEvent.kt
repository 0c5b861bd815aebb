/*
 * Reports a cart view to two analytics channels. It reads the cart, sums the USD prices and builds
 * item payloads for a merchant-specific view event, which is chosen by the active cart type. It
 * then reads the cart again to send a full-cart event that lists each product SKU with its
 * quantity and each chosen promotion product. A missing or empty cart sends nothing.
 */
package kz.lanvotia.cart.ui

import com.belritix.Params
import kz.lanvotia.cart.ui.CartNewViewModel
import kz.lanvotia.domain.models.cartui.MerchantType
import analytics.event.EventData
import mapper.toAnalyticsItem
import utils.orZero

class CartNewViewModelSendEvent(
    private val viewModel: CartNewViewModel,
) {

    fun run() {
        val cart = viewModel.cartManager.getCartContent()
        val cartItems = cart?.products
        // A null cart, a null product list or an empty list returns before either event is sent.
        if (cartItems.isNullOrEmpty()) return

        val adaptList: MutableList<Any> = mutableListOf()
        var totalUsd = 0.0
        cartItems.forEach { cartItem ->
            cartItem.priceUsd?.let { priceUsd ->
                if (priceUsd.isNotBlank()) {
                    totalUsd += priceUsd.toDouble()
                }
            }
            adaptList.add(cartItem.toAnalyticsItem())
        }

        val totalDiscount = cartItems.sumOf { it.discountValue() }.orZero()

        val eventMap = HashMap<String, Any>()

        eventMap["currency"] = "USD"
        eventMap["value"] = totalUsd
        totalDiscount.let {
            // The discount key is added only when the summed discount is nonzero.
            if (it != 0.0) {
                eventMap["discount"] = it
            }
        }
        eventMap["items"] = adaptList
        val eventToSend =
            when (viewModel.activeCartType.value) {
                CartNewViewModel.CartType.Lanvotia -> MerchantType.LANVOTIA
                CartNewViewModel.CartType.Airba_Fresh -> MerchantType.AIRBA_FRESH
            }
        when (eventToSend) {
            MerchantType.LANVOTIA -> {
                viewModel.cartAnalytics.lanvotiaAnalytics.track(EventData("view_cart", eventMap))
            }

            MerchantType.AIRBA_FRESH -> {
                // The fresh event gets a copy without the items list, and eventMap itself is left
                // unchanged.
                val tempMap = eventMap.toMutableMap()
                tempMap.remove("items")
                viewModel.cartAnalytics.lanvotiaAnalytics.track(EventData("fresh_view_cart", tempMap))
            }

            else -> Unit
        }

        // The cart is read again here. Products without a SKU use an empty string, and a null
        // quantity becomes 0.
        val cartForEvent = viewModel.cartManager.getCartContent();
        viewModel.analytics.analyticsManager.trackEvent(
            Params.TrackEvent.CART,
            Params().apply {
                put(Params.Parameter.FULL_CART, true)
                cartForEvent?.products?.forEach { product ->
                    put(
                        com.belritix.Params.Item(product.sku ?: "")
                            .set(com.belritix.Params.Item.COLUMN.AMOUNT, product.quantity ?: 0)
                    )
                }
                // Each chosen promotion product is added with an amount of 1, regardless of the
                // product quantities.
                cartForEvent?.promotions?.forEach { promotion ->
                    promotion.chosenProducts?.forEach { chosenProduct ->
                        put(
                            com.belritix.Params.Item(chosenProduct.sku ?: "")
                                .set(com.belritix.Params.Item.COLUMN.AMOUNT, 1)
                        )
                    }
                }
            })
    }
}
