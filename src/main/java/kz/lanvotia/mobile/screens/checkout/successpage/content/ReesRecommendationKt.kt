/*
 * Shows a recommendation section on the checkout success page, driven by an observed Result
 * holding out-of-stock recommendations. Only a Success result renders anything: a bold heading
 * followed by the RecommendedProducts list, with the four callbacks passed straight through to it.
 */
package kz.lanvotia.mobile.screens.checkout.successpage.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.ui.RecommendedProducts
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.recommendation2.OutOfStockRecommendedProductListUI
import result.Result2 as Result

@Composable
fun ReesRecommendation(
    navigateToPdp: (RecommendedProductDetailsUI) -> Unit,
    addToCart: (RecommendedProductDetailsUI) -> Unit,
    navigateToCart: () -> Unit,
    addToWishList: (product: ProductCC, isFavorite: Boolean) -> Unit,
    state: State<Result<OutOfStockRecommendedProductListUI>?>?
) {

    // A null State or a null current value renders nothing, as do Idle, Loading and Error, so the
    // section stays absent until a success arrives.
    state?.value?.let {
        when (val value = it) {
            is Result.Idle -> {}
            is Result.Loading -> {}
            is Result.Success -> {
                Text(
                    text = stringResource(R.string.it_may_interest),
                    modifier = Modifier
                        .padding(
                            start = 16.dp
                        ),
                    color = PDSTheme.colors.base().fg,
                    style = PDSTheme.typography.headline.bold
                )
                // The list gets the products from the success payload; navigateToPdp handles
                // product clicks and navigateToCart handles the go-to-cart action.
                RecommendedProducts(
                    items = value.value.products,
                    onAddToCartClicked = addToCart,
                    onGoToCartClicked = navigateToCart,
                    addToWishList = addToWishList,
                    onProductClicked = navigateToPdp
                )
            }
            is Result.Error -> {}
        }
    }
}
