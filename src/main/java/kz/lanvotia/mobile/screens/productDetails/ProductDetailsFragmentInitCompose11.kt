/*
 * Callback that takes a recommended product chosen in the UI, converts it with toProductCC, and
 * opens that product's details through the fragment.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC

internal class ProductDetailsFragmentInitCompose11(private val productDetailsFragment: ProductDetailsFragment) :
    Function1<RecommendedProductDetailsUI, Unit> {
    override operator fun invoke(p1: RecommendedProductDetailsUI) {
        productDetailsFragment.navigateToRecommendedProduct(p1.toProductCC())
    }
}
