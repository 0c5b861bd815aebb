/*
 * A callback object that hides both bottom sheets, each in a coroutine on its own scope, shows the
 * added-to-favourites snackbar, and then adds the product stored under PREORDER_PRODUCT in the
 * wish-list view model's args.
 */
package kz.lanvotia.mobile.screens.mainnew

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.utils.showAddedToFavouriteSnackBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddToWishListLoginAction(
    private val scope: CoroutineScope,
    private val secondScope: CoroutineScope,
    private val bottomSheetState: PdsModalBottomSheetState,
    private val secondBottomSheetState: PdsModalBottomSheetState,
    private val fragment: MainNewFragment
) : () -> Unit {
    override fun invoke() {

        scope.launch { bottomSheetState.hide() }
        secondScope.launch { secondBottomSheetState.hide() }
        fragment.showAddedToFavouriteSnackBar()

        (fragment.addToWishListViewModel.argsData["PREORDER_PRODUCT"] as ProductCC?)?.let {
            // This only runs when the stored value is a non-null ProductCC.
            fragment.mainViewModel.addToWishList(it)
        }
    }
}
