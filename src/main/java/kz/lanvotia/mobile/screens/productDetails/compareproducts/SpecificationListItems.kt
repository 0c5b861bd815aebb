package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import productdetails.ProductDetailsUI
import productdetails.ProductDetailsWithExtraData

/**
 * The compare list's pinned header: the products' cards, full while the header scrolls with the list,
 * compact once it is pinned at the top (expandedState); isCompareMode shimmers them while loading.
 * Each card (the slot that adds another product too) takes the list's column width, as the rows below.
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
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(getLocalColors().current.background().primary)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        products.forEach { product ->
            Box(modifier = Modifier.width(columnWidth.dp).height(if (expandedState) 116.dp else 270.dp)) {
                if (expandedState) {
                    ShrinkedProductCard(isCompareMode, product, onProductClick, onAddToCompareClick)
                } else {
                    ProductCard(isCompareMode, product, onProductClick, onDeleteClick, onWishListClick, onAddToCartClick, onAddToCompareClick)
                }
            }
        }
    }
}
