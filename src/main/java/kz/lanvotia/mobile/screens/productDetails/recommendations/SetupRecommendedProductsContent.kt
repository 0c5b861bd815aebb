/*
 * Wraps the recommended-products composable in an object that can be called as a plain composable
 * lambda, with its callbacks fixed when the object is built.
 */
package kz.lanvotia.mobile.screens.productDetails.recommendations

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/**
 * Holds the four callbacks for its whole lifetime. Each call of invoke passes them again.
 */
internal class SetupRecommendedProductsContent(
    private val onGoToCartClicked: () -> Unit,
    private val onAddToCartClicked: (RecommendedProductDetailsUI) -> Unit,
    private val onProductClicked: (RecommendedProductDetailsUI) -> Unit,
    private val addToWishList: (ProductCC, Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // PDSTheme supplies the design-system theme that RecommendedProducts draws with.
        PDSTheme {
            RecommendedProducts(
                onGoToCartClicked = onGoToCartClicked,
                onAddToCartClicked = onAddToCartClicked,
                onProductClicked = onProductClicked,
                addToWishList = addToWishList
            )
        }
    }
}
