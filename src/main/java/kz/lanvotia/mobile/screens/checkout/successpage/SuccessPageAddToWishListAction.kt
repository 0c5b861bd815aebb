/*
 * Handles a wish-list tap on the success page. With no stored access token, it opens a login
 * bottom sheet whose success callback gets the sheet states and a coroutine scope. Otherwise it
 * removes the product from, or adds it to, the wish list through the fragment's view model.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.navigateToLoginBottomSheet

class SuccessPageAddToWishListAction(
    private val successPageFragment: SuccessPageFragment,
    private val fromSearch: Boolean,
    private val productId: String,
    private val productToAdd: ProductCC
) {
    suspend operator fun invoke() {
        // The user counts as signed in whenever the fetched access token is non-empty; nothing
        // else is checked.
        val isAuth = successPageFragment.sessionManager.fetchAccessToken().isNotEmpty()
        if (!isAuth) {
            with(successPageFragment) {
                // Both sheet states skip the half-expanded position; the photo sheet state is only
                // passed on to loginSuccessCallback here.
                val loginSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                val photoSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)

                navigateToLoginBottomSheet(loginSheetState) {
                    // The scope is remembered inside the sheet's composable content, so it lives
                    // as long as that composition.
                    val coroutineScope = rememberCoroutineScope()
                    LoginBottomSheetScreen(
                        bottomSheetState = loginSheetState,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        successCallBack = loginSuccessCallback(
                            photoSheetState = photoSheetState,
                            coroutineScope = coroutineScope,
                            loginSheetState = loginSheetState,
                            successPageFragment = successPageFragment
                        ),
                        resetPassClickListener = {

                        }
                    )
                }
            }
        } else {
            // fromSearch selects deletion by productId; otherwise productToAdd is added, so only
            // one of the two constructor values is used per call.
            if (fromSearch) {
                successPageFragment.productDetailsViewModel.value.deleteFromWishList(productId)
            } else {
                successPageFragment.productDetailsViewModel.value.addToWishListAsync(productToAdd)
            }
        }

    }
}
