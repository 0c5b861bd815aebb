/*
 * Callback that converts a tapped recommended product with toProductCC and adds it to the cart
 * through the fragment, passing no source screen.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC

internal class ProductDetailsFragmentInitCompose9(
    private val fragment: ProductDetailsFragment
) : (RecommendedProductDetailsUI) -> Unit {
    override fun invoke(product: RecommendedProductDetailsUI) {
        fragment.addRecommendToCart(product.toProductCC(), sourceScreen = null)
    }

}
