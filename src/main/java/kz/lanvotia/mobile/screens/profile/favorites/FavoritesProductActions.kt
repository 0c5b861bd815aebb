/*
 * Turns the favorites list's item callbacks into cart, navigation and wishlist actions for a
 * FavoritesFragment. Cart callbacks first copy the ProductPlpItem into a ProductCC with
 * toProductCC. Navigation and wishlist callbacks use the item's sku directly. Cart changes go
 * through the fragment's mainViewModel, wishlist removal goes through its viewModel, and
 * navigation goes through the fragment's NavController. The fragment must therefore be attached
 * whenever a callback runs.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.navigation.fragment.findNavController
import app.ui.components.ProductPlpItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.cart.BasketOperation
import app.resources3.StickerListActions
import util.toIntOrZero
import valuetypes.Sku

class FavoritesProductActions(
    val fragment: FavoritesFragment
) : StickerListActions {

    /**
     * Adds the item to the cart through the fragment's companion helper, passing a ProductCC copy.
     */
    override fun onItemOpened(product: ProductPlpItem) {
        FavoritesFragment.addToCart(
            productSticker = product.toProductCC(),
            fragment = fragment
        )
    }

    override fun onStickerAdded(product: ProductPlpItem) {
        val sku = product.sku
        // An item with no images passes an empty URL instead of null.
        val imageUrl = product.images.firstOrNull().orEmpty()
        FavoritesFragment.navigateToProductDetails(
            fragment = fragment,
            productId = sku,
            productName = product.title,
            productImageUrl = imageUrl
        )
    }

    override fun onItemClosed(product: ProductPlpItem) {
        val productSticker = product.toProductCC()
        val mainActivityViewModel = fragment.mainViewModel
        val itemQuantity = productSticker.quantity.toIntOrZero()
        // Decrease the quantity by one, or remove the item when only one is left
        if (itemQuantity > 1) {
            // Example: a quantity of 3 is sent as 2 with DECREMENT and no gifts. The slot comes
            // from itemId and the subscription from type, and each falls back to an empty string
            // when null.
            mainActivityViewModel.cartActions()
                .updateQuantity(
                    sticker = productSticker.sku.orEmpty(),
                    slot = productSticker.itemId.orEmpty(),
                    subscription = productSticker.type.orEmpty(),
                    params = null,
                    quantity = productSticker.quantity.toIntOrZero() - 1,
                    gifts = emptyList(),
                    actionSticker = productSticker,
                    action = BasketOperation.DECREMENT
                )
        } else {
            // Quantities of 1 or below, including 0, reach this branch and remove the whole line.
            mainActivityViewModel.cartActions()
                .removeFromCart(
                    slot = productSticker.itemId.orEmpty(),
                    crcl = product.sku,
                    actionSticker = productSticker
                )
        }
    }

    override fun onStickerRemoved(product: ProductPlpItem) {
        // Opens the cart screen without using the product.
        fragment.findNavController().navigate(R.id.cartFragment)
    }

    override fun onStickerSelected(product: ProductPlpItem) {
        // Wraps the raw sku in Sku for the viewModel's wishlist removal. requireContext throws if
        // the fragment is detached.
        val sku = Sku(product.sku)
        fragment.viewModel.deleteFromWishList(sku, fragment.requireContext())
    }
}
