/*
 * Adds a product to the wishlist or removes it from there, and sends users who are not signed in
 * through login first. run asks the main view model's session manager whether a session exists. If
 * not, it hands the product to the add-to-wishlist view model and opens a login bottom sheet. When
 * login succeeds, that sheet opens a second sheet for the OTP step, and its success callback gets
 * both sheet states and their coroutine scopes. Signed-in users go straight to the view model,
 * which deletes by SKU when removing and adds otherwise.
 */
package kz.lanvotia.mobile.screens.mainnew

import mapper.AddressMapperUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatters.PhoneFormatter
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

internal class AddOrRemoveFromWishListAction(
    private val fragment: MainNewFragment,
    private val product: ProductCC,
    remove: Boolean
) {
    /**
     * remove only matters for signed-in users; the signed-out branch always passes the product to
     * addToWishList, whatever remove holds.
     */
    private val remove = remove

    suspend fun run() {
        val vm = fragment.mainViewModel
        if (!vm.sessionManager.checkSignedIn()) {
            // Not signed in: remember the product, then ask the user to log in
            fragment.addToWishListViewModel.addToWishList(product)
            // Both states are created before either sheet is shown, so the OTP sheet's success
            // callback can reach the login sheet's state as well as its own.
            val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
            val otpState = PdsModalBottomSheetState(skipHalfExpanded = true)
            fragment.showBottomSheet(sheetState) {
                // This scope belongs to the login sheet's composition and is passed to
                // otpSuccessCallback as closeScope, beside the OTP sheet's own scope.
                val closeScope = rememberCoroutineScope()
                LoginBottomSheetScreen(
                    sheetState = sheetState,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    source = "wishlist",
                    onLoginSuccess = { phone, status ->
                        fragment.showBottomSheet(otpState) {
                            val otpScope = rememberCoroutineScope()
                            // The phone is formatted once and used both as the OTP screen's phone
                            // and in its subtitle.
                            val formattedPhone = PhoneFormatter.format(phone)
                            // The login status returned with the phone decides whether the OTP
                            // screen treats the user as registered.
                            val registered = AddressMapperUtils.isRegistered(status)
                            AuthOtpBottomSheetScreen(
                                phone = formattedPhone,
                                isRegistered = registered,
                                onSuccess = otpSuccessCallback(
                                    closeScope = closeScope,
                                    otpScope = otpScope,
                                    sheetAuth = sheetState,
                                    otpSheetState = otpState,
                                    fragment = fragment
                                ),
                                sheetState = otpState,
                                modifier = Modifier.fillMaxWidth(),
                                header = otpHeader(otpState),
                                subtitle = otpSubtitle(formattedPhone)
                            )
                        }
                    },
                    content = LoginRequiredContent
                )
            }
        } else {
            if (remove) {
                // A product whose sku is null is left as it is, and no delete call is made.
                product.sku?.let { sku ->
                    vm.deleteFromWishList(sku)
                }
            } else {
                vm.addToWishList(product)
            }
        }
    }
}
