package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.utils.showAddedToFavouriteSnackBar

/**
 * The guest's code is confirmed: both sign-in sheets close (each by the scope of its own sheet) and
 * the product goes to the now signed-in user's wish list.
 */
internal fun handleAddToWishListOtpDismiss(
    loginScope: CoroutineScope,
    otpScope: CoroutineScope,
    loginSheetState: PdsModalBottomSheetState,
    otpSheetState: PdsModalBottomSheetState,
    fragment: ProductDetailsFragment,
    product: ProductCC,
) {
    loginScope.launch { loginSheetState.hide() }
    otpScope.launch { otpSheetState.hide() }
    fragment.productDetailsViewModel.addToWishListAsync(product)
    fragment.showAddedToFavouriteSnackBar()
}

/** The wish list's code sheet's top: its close button. */
@Composable
internal fun WishListSheetHandle(sheetState: PdsModalBottomSheetState) {
    PdsBottomSheetHeader(sheetState)
}

/** Why the sign-in sheet opened: the wish list is a signed-in user's. */
@Composable
internal fun WishListLoginDescription() {
    Text(stringResource(R.string.authorization_required_for_wishlist))
}
