/*
 * Composable bottom-sheet content for one cart item that gives DeleteBottomSheet two callbacks:
 * one deletes the item through the fragment's cart view model, the other passes it to the wishlist
 * handler.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.DeleteBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * Content of the delete bottom sheet shown from the Airba Fresh block.
 */
class AirbaFreshDeleteSheet(
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: CartNewFragment,
    private val itemId: String,
) {
    @Composable
    operator fun invoke() {
        // The delete lambda is passed before the wishlist lambda, so swapping their order swaps
        // the actions.
        DeleteBottomSheet(
            sheetState,
            false,
            {
                fragment.cartViewModel.deleteProduct(itemId)
            },
            {
                fragment.cartViewModel.onWishlistClick(itemId)
            },
        )
    }
}
