package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.runtime.Composable
import kz.lanvotia.domain.models.products.ProductCC
import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData

/**
 * The compare list's pinned header: the products' cards, full while the header scrolls with the list,
 * compact once it is pinned at the top (expandedState); isCompareMode shimmers them while loading.
 */
@Composable
fun SpecificationListItems(
    expandedState: Boolean,
    isCompareMode: Boolean,
    products: List<ProductDetailsWithExtraData>,
    columnWidth: Float,
    onProductClick: (ProductDetailsUI) -> Unit,
    onDeleteClick: (String) -> Unit,
    onWishListClick: (ProductCC, Boolean) -> Unit,
    onAddToCartClick: (ProductCC) -> Unit,
    onAddToCompareClick: (String, String) -> Unit,
) {
    ProductsBlock(
        isLoading = isCompareMode,
        products = products,
        cardHeight = if (expandedState) 116f else 270f,
        clickOnProduct = onProductClick,
        clickDelete = onDeleteClick,
        clickWishList = onWishListClick,
        clickAddToCart = onAddToCartClick,
        clickAddToCompareList = onAddToCompareClick,
        isShrinked = expandedState,
    )
}
