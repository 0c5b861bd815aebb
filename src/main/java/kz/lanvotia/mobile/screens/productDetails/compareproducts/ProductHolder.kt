/*
 * Lays out the compared products side by side in one horizontal row, each in a box whose height is
 * cardHeight in dp. The isShrinked flag picks the compact card or the full card for every product
 * at once. The compact card gets only clickOnProduct and clickAddToCompareList, so delete, wish
 * list and add to cart cannot be reached in that mode. isLoading is passed to every card
 * unchanged.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData

@Composable
fun ProductsBlock(
    isLoading: Boolean,
    products: List<ProductDetailsWithExtraData>,
    cardHeight: Float,
    clickOnProduct: (ProductDetailsUI) -> Unit,
    clickDelete: (String) -> Unit,
    clickWishList: (ProductCC, Boolean) -> Unit,
    clickAddToCart: (ProductCC) -> Unit,
    clickAddToCompareList: (String, String) -> Unit,
    isShrinked: Boolean,
) {
    // The background comes before both paddings, so its colour also fills the 16dp margins around
    // the cards. The cards are then spaced 8dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getLocalColors().current.background().primary)
            .padding(top = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // An empty list draws only the padded background. The Row sets no weights, so each card's
        // width comes from the card itself.
        products.forEach { currentProduct ->
            Box (modifier = Modifier.height(cardHeight.dp)){
                // This flag is the same for every product in the loop, so a row never mixes
                // compact and full cards.
                if (isShrinked) {
                    ShrinkedProductCard(
                        isLoading = isLoading,
                        productDetails = currentProduct,
                        clickOnProduct = clickOnProduct,
                        clickAddToCompareList = clickAddToCompareList
                    )
                } else {
                    // The full card is the only path that gets the delete, wish list and add to
                    // cart callbacks.
                    ProductCard(
                        isLoading = isLoading,
                        productDetails = currentProduct,
                        clickOnProduct = clickOnProduct,
                        clickDelete = clickDelete,
                        clickWishList = clickWishList,
                        clickAddToCart = clickAddToCart,
                        clickAddToCompareList = clickAddToCompareList,
                    )
                }
            }
        }
    }
}
