/*
 * Renders the recommendations block of the product details screen in Compose, driven by the
 * promotion state of ProductDetailsViewModel. It can also be placed inside a classic view
 * hierarchy through a ComposeView. The composable observes a LiveData holding nested results. It
 * draws a divider while the outer result is idle, and categorized recommendations only when both
 * the outer and the inner result are successes. Callbacks pass straight through to
 * RecommendedProductsByCategories.
 */
package kz.lanvotia.mobile.screens.productDetails.recommendations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.ui.RecommendedProductsByCategories
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import result.Result2 as Result

@Composable
fun RecommendedProducts(
    onAddToCartClicked: (RecommendedProductDetailsUI) -> Unit,
    onGoToCartClicked: () -> Unit,
    onProductClicked: (RecommendedProductDetailsUI) -> Unit,
    addToWishList: (ProductCC, Boolean) -> Unit,
    viewModel: ProductDetailsViewModel = viewModel()
) {

    // Before the LiveData first emits, the value is a success wrapping a default
    // ProductDetailsUiState rather than idle, so no divider appears on first composition.
    val recommendedProductsState by viewModel.promotionUiLiveData.observeAsState(
        Result.Success(ProductDetailsViewModel.ProductDetailsUiState())
    )

    // An idle state gets a full-width 1dp divider, and every other state adds nothing here.
    when (recommendedProductsState) {
        is Result.Idle<*> -> Divider(
            modifier = Modifier.fillMaxWidth(),
            color = PDSTheme.colors.palette.dividerDroid,
            thickness = 1.dp
        )
        else -> Unit
    }

    when (val recommendedProducts = recommendedProductsState) {
        is Result.Success -> {
            recommendedProducts.value.reesProductsCategoriesWrapper.let {
                // The inner wrapper must also be a success, so any other state renders no
                // recommendations.
                if (it is Result.Success) {
                    RecommendedProductsByCategories(
                        onAddToCartClicked = onAddToCartClicked,
                        onProductClicked = onProductClicked,
                        wishListClick = addToWishList,
                        recommendedCategories = it.value,
                        onGoToCartClicked = onGoToCartClicked
                    )
                }
            }
        }
        else -> Unit
    }
}

/**
 * No view model is passed, so the call to viewModel() resolves it from the
 * LocalViewModelStoreOwner of the hosting view.
 */
fun ComposeView.setupRecommendedProducts(
    onGoToCartClicked: () -> Unit,
    onAddToCartClicked: (RecommendedProductDetailsUI) -> Unit,
    onProductClicked: (RecommendedProductDetailsUI) -> Unit,
    wishListClick: (product: ProductCC, addToWishList: Boolean) -> Unit
) {
    // Calling setContent again replaces this view's earlier composition.
    setContent {
        RecommendedProducts(
            onAddToCartClicked = onAddToCartClicked,
            onGoToCartClicked = onGoToCartClicked,
            onProductClicked = onProductClicked,
            addToWishList = wishListClick
        )
    }
}
