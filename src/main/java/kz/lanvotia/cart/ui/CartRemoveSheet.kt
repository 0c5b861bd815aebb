/*
 * Shows the delete bottom sheet for one cart item, sending its delete and favorites clicks to the
 * fragment's cartViewModel with the captured item id.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.DeleteBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class CartRemoveSheet(
    private val sheetState: PdsModalBottomSheetState,
    private val visible: Boolean,
    private val fragment: CartNewFragment,
    private val itemId: String,
) {
    @Composable
    fun Content() {
        // visible and itemId are fixed per instance, so another item or visibility needs a new
        // CartRemoveSheet.
        DeleteBottomSheet(
            sheetState = sheetState,
            visible = visible,
            onDeleteButtonClick = {
                fragment.cartViewModel.deleteProduct(itemId)
            },
            onFavoritesButtonClick = {
                fragment.cartViewModel.onWishlistClick(itemId)
            },
        )
    }
}
