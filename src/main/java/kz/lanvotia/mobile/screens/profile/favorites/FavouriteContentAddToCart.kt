/*
 * Renders the add-to-cart button for one favourites grid item. It builds AddToCartParams from the
 * ProductPlpItem at the given index and tags it with the wishlist screen. Adding is routed through
 * FavouriteContentOnAdd and the cart icon through FavouriteContentOnCartClick, both bound to the
 * same fragment.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import addtocart.AddToCartParams
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.uicomponents.addtocart.SetupAddToCartButton
import app.ui.components.ProductPlpItem

@Composable
internal fun FavouriteContentAddToCart(
    modifier: Modifier,
    index: Int,
    items: List<ProductPlpItem>,
    fragment: FavoritesFragment
) {
    // index must fall inside items; an out-of-range index throws while composing.
    val item = items[index]
    // A null isAvailable is passed as true, so unknown availability is treated as available.
    SetupAddToCartButton(
        modifier = modifier,
        params = AddToCartParams(
            sku = item.sku,
            brand = item.brand,
            categories = item.categories,
            catalyst = item.type,
            merchantProduct = item.merchantProduct,
            blockId = item.reesBlockId,
            experimentString = item.response,
            isPreorder = item.isPreorder,
            isInCart = item.isInCart,
            isAvailable = item.isAvailable ?: true,
            showCartButton = true,
            screen = Screen.Wishlist
        ),
        size = ButtonSize.M,
        onAdd = FavouriteContentOnAdd(index, items, fragment),
        onCartClick = FavouriteContentOnCartClick(fragment),
        showIcon = true
    )
}
