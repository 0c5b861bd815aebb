/*
 * Shows the out-of-stock recommendation block on the product details screen, driven by one view
 * state. While the state is Idle only a thin divider is drawn. On Success the title and product
 * row fade and expand in. Any other state draws nothing. The four click and wishlist callbacks
 * pass unchanged to RecommendedProducts, so the caller handles every action.
 */
package kz.lanvotia.mobile.screens.productDetails.recommendations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.ui.RecommendedProducts
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.recommendation2.OutOfStockRecommendedProductListUI as RecommendationSection
import result.Result2 as ViewState

@Composable
fun OutOfStocksRecommendations(
    state: ViewState<RecommendationSection>,
    onAddToCartClicked: (RecommendedProductDetailsUI) -> Unit,
    onGoToCartClicked: () -> Unit,
    addToWishList: (ProductCC, Boolean) -> Unit,
    onProductClicked: (RecommendedProductDetailsUI) -> Unit,
) {
    PDSTheme {
        // The divider is drawn only in Idle. It goes away as soon as the state moves to Success or
        // any other state.
        if (state is ViewState.Idle) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = PDSTheme.colors.palette.divider,
                thickness = 1.dp
            )
        }

       // Enter combines a fade with growth from the top center, so the block unfolds downward.
       // Exit keeps AnimatedVisibility's default animation.
       AnimatedVisibility(
            visible = state is ViewState.Success,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + expandIn(expandFrom = Alignment.TopCenter)
        ) {
            // Needed for the smart cast to Success. During the exit animation this lambda can
            // still run with a non-Success state, and this check stops it from reading a value
            // that is not there.
            if (state is ViewState.Success) {
                val content = state.value
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = content.title,
                        color = PDSTheme.colors.palette.textPrimary,
                        style = PDSTheme.typography.bold.headline,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    )
                    // With no products, an 8dp spacer replaces the row, so the title still has
                    // space below it.
                    if (content.products.isNotEmpty()) {
                        RecommendedProducts(
                            items = content.products,
                            onAddToCartClicked = onAddToCartClicked,
                            onGoToCartClicked = onGoToCartClicked,
                            addToWishList = addToWishList,
                            onProductClicked = onProductClicked
                        )
                    } else {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}
