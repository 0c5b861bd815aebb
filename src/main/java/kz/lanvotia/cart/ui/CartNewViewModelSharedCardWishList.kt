/*
 * Flips the wishlist membership of one cart product. It finds the item and calls add or delete
 * depending on its current flag. On success it republishes the cart list with that flag inverted.
 */
package kz.lanvotia.cart.ui

import result.ApiResult
import valuetypes.Sku
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.cart.ui.CartNewViewModel

class CartNewViewModelSharedCardWishList(
    private val viewModel: CartNewViewModel,
    private val productCode: String,
) {

    suspend fun run() {
        // An unknown product code returns silently without calling either use case.
        val itemWishlist = viewModel.cartItems.value.firstOrNull { item -> item.id == productCode } ?: return
        val wishList = itemWishlist.isInWishlist
        val addToWishListResult: ApiResult<*> =
            if (!wishList) {
                // Adding passes the item's sku, while deleting wraps the item's id in Sku.
                viewModel.toggleWishlistUseCase.addToWishlistUseCase(
                    itemWishlist.sku
                )
            } else {
                viewModel.toggleWishlistUseCase.deleteFromWishlistUseCase(
                    Sku(itemWishlist.id)
                )
            }

        // Only a success changes local state, so a failed call leaves the displayed flag
        // unchanged.
        if (addToWishListResult is ApiResult.Success) {
            viewModel.cartProductsState.value = viewModel.cartItems.value.map { item ->
                if (item.id == productCode) {
                    item.copy(
                        isInWishlist = !item.isInWishlist
                    )
                } else {
                    item
                }
            }
        }

        // Only HTTP errors show a snackbar, and other failures end without any message.
        if (addToWishListResult is ApiResult.Failure.HttpError) {
            viewModel.appManager.showSnackBar(addToWishListResult.message, SnackBarType.ERROR)
        }
    }
}
