/*
 * Adds or removes a product in the wishlist from the product details screen, or asks the user to
 * log in first when no access token is stored. With a token, it deletes by SKU or adds the whole
 * product and then shows a snackbar. Without one, it opens a login bottom sheet whose phone step
 * opens a second OTP sheet on top. When an OTP is received, both sheet states, both coroutine
 * scopes and the product go to handleAddToWishListOtpDismiss.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatting.PhoneFormatter
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.utils.showAddedToFavouriteSnackBar
import mapper.AddressMapperUtils
import valuetypes.ProductSku

internal suspend fun addToWishList(
    productDetailsFragment: ProductDetailsFragment,
    product: ProductCC,
    removeProductFromWishlist: Boolean,
) {
    // A null sku becomes an empty string before wrapping; the unwrapped value is used only for
    // deletion.
    val productSku = ProductSku(product.sku.orEmpty()).value

    val token = productDetailsFragment.sessionManager.fetchAccessToken()

    // An empty token is what sends the user to the login path instead of changing the wishlist.
    if (token.isEmpty()) {
        // Both sheet states are created here, outside the sheet content, so the OTP callback can
        // reach both the login sheet and the OTP sheet.
        val loginBottomSheetState = PdsModalBottomSheetState()
        val otpBottomSheetState = PdsModalBottomSheetState()

        productDetailsFragment.showBottomSheet(loginBottomSheetState) {
            // This scope belongs to the login sheet's composition and is passed on with the OTP
            // sheet's own scope.
            val coroutineScope = rememberCoroutineScope()
            LoginBottomSheetScreen(
                modalBottomSheetState = loginBottomSheetState,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                showOtp = { phoneNumber, registerStatus ->
                    // Once the phone is entered, the OTP sheet is shown on top
                    productDetailsFragment.showBottomSheet(otpBottomSheetState) {
                        val otpCoroutineScope = rememberCoroutineScope()
                        // The phone is formatted once and shared by the OTP screen and its helper
                        // text.
                        val formattedPhone = PhoneFormatter.formatPhone(phoneNumber)
                        // isScroll is true only when a register status was returned and
                        // AddressMapperUtils reports it as not registered.
                        AuthOtpBottomSheetScreen(
                            phoneNumber = formattedPhone,
                            isScroll = registerStatus != null && !AddressMapperUtils.isRegistered(registerStatus),
                            onReceiveOTP = {
                                handleAddToWishListOtpDismiss(
                                    coroutineScope,
                                    otpCoroutineScope,
                                    loginBottomSheetState,
                                    otpBottomSheetState,
                                    productDetailsFragment,
                                    product,
                                )
                            },
                            sheetState = otpBottomSheetState,
                            type = "wishlist",
                            modifier = Modifier.fillMaxWidth(),
                            header = {
                                WishListSheetHandle(
                                    sheetState = otpBottomSheetState,
                                )
                            },
                            content = {
                                Column(
                                    modifier =
                                        Modifier
                                            .padding(horizontal = 16.dp),
                                ) {
                                    // The helper text shows the same formatted phone, centred
                                    // under the sheet header.
                                    otpPhoneHelperText(
                                        phone = formattedPhone,
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                    )
                                }
                            },
                        )
                    }
                },
                header = {
                    WishListLoginDescription()
                },
            )
        }
    } else {
        // With a valid token, the flag alone decides between removing and adding.
        if (removeProductFromWishlist) {
            // Deletion needs only the SKU string.
            productDetailsFragment.productDetailsViewModel.deleteFromWishList(productSku)
        } else {
            productDetailsFragment.productDetailsViewModel.addToWishListAsync(product)

            // The snackbar is shown right after the add call starts and does not wait for its
            // result.
            productDetailsFragment.showAddedToFavouriteSnackBar()
        }
    }
}
