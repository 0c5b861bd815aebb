/*
 * Turns trade-in on or off for one cart product. It starts the view model's refresh, then sends
 * the product's item id, SKU, active flag, quantity and the trade-in flag to the cart manager's
 * updateProduct.
 */
package kz.lanvotia.cart.ui

import cartrequest.ProductParams
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo

internal class AddTradeInToProductAction(
    private val model: CartNewViewModel,
    private val product: ProductCC,
    private val withTradeIn: Boolean,
    private val tradeInInfo: TradeInInfo
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.startRefreshing()

        // The trade-in info is attached only when withTradeIn is true. Turning trade-in off sends
        // null in its place.
        model.cartManager.updateProduct(
            ProductParams(
                tradeInProduct = ProductParams.TradeInParams(
                    itemId = product.itemId,
                    sku = product.sku,
                    isActive = product.isActive,
                    quantity = product.quantity,
                    withTradeIn = withTradeIn,
                    tradeInInfo = if (withTradeIn) tradeInInfo else null
                )
            )
        )
    }
}
