/*
 * Bundles cart products, a checked flag, an item count, optional delivery details and a summary as
 * read-only values.
 */
package cart.state

import kz.lanvotia.domain.models.cartui.ProductCart
import ui.cart.CartDeliveryInfoUI
import ui.cart.CartSummaryUI

class CartState(
    val products: List<ProductCart>,
    val checked: Boolean,
    val itemCount: Int,
    val delivery: CartDeliveryInfoUI?,
    val summary: CartSummaryUI
)
