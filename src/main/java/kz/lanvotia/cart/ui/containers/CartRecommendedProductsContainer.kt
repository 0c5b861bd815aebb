/*
 * Wires a recommendations view model into the cart UI. It starts loading and sends wishlist
 * results to the auth navigation callback. It calls onBack when an add-to-cart event arrives and
 * renders the latest recommendations.
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.ui.RecommendedProductsByCategories
import kz.lanvotia.cart.recommendation.viewmodel.RecommendationsViewModel
import kz.lanvotia.domain.models.products.ProductCC

@Composable
internal fun CartRecommendedProductsContainer(
    viewModel: RecommendationsViewModel,
    onProductClicked: (RecommendedProductDetailsUI) -> Unit,
    navToAuth: (ProductCC, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {
    // Keyed on Unit, so this runs once each time the composable enters composition. Loading is
    // awaited before wishlist collection begins.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendations()
        viewModel.wishlistFlow.collect { (product, success) ->
            navToAuth(product, success)
        }
    }

    // This has its own effect because the collect above suspends until its flow ends.
    LaunchedEffect(Unit) {
        viewModel.addToCartFlow.collect {
            onBack()
        }
    }

    // Reading the collected state subscribes this composable, so each new emission recomposes it.
    val recommendations = viewModel.recommendationsFlow.collectAsState().value
    RecommendedProductsByCategories(
        onAddToCartClicked = viewModel::onAddToCartClicked,
        onProductClicked = onProductClicked,
        wishListClick = viewModel::onWishlistClicked,
        recommendedCategories = recommendations,
        modifier = modifier
    )
}
