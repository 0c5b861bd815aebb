/*
 * Handles a click on a recommended product by converting it to the product model and opening its
 * details screen through the fragment's cart navigator.
 */
package kz.lanvotia.cart.ui

import kotlin.collections.firstOrNull
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC
import kz.lanvotia.mobile.navigation.CartNewNavigatorImpl

class ProductClickHandler(
    private val fragment: CartNewFragment
) : (RecommendedProductDetailsUI) -> Unit {
    override fun invoke(product: RecommendedProductDetailsUI) {
        val cartFragment = fragment
        val productCC = product.toProductCC()
        val navigator = cartFragment.cartNewNavigator
        // A missing sku, title, type or image list, or an empty image list, becomes an empty
        // string, so navigation gets non-null text. reesBlockId is passed on as it is.
        val sku = productCC.sku ?: ""
        val image = productCC.images?.firstOrNull() ?: ""
        val title = productCC.title ?: ""
        val type = productCC.type ?: ""
        val reesId = productCC.reesBlockId
        (navigator as CartNewNavigatorImpl).navigateToProductDetails(
            cartFragment, sku, image, title, type, reesId
        )
    }
}
