/*
 * Adds a product to the wish list or removes it, depending on whether the session holds an access
 * token. With a blank token, the product is handed to addToWishListViewModel and a login bottom
 * sheet opens. Submitting a phone stacks a second OTP sheet on top, and a successful OTP closes
 * both sheets, shows the favourite snackbar and adds whatever product is held under the
 * PREORDER_PRODUCT key. With a token present, the call goes straight to mainViewModel, which
 * removes by sku or adds the whole product.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatting.format
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.utils.showAddedToFavouriteSnackBar
import mapper.AddressMapperUtils

suspend fun MainFragment.addRemoveFromWishList(
    item: ProductCC,
    isFavouriteRemove: Boolean,
) {
    val accessAuthToken = sessionManager.fetchAccessToken()
    // An empty or whitespace-only token counts as logged out; the token's validity is not checked
    // here.
    val isUnAuthorized = accessAuthToken.isBlank()

    if (isUnAuthorized) {
        // The product is stored before the sheets open, and the OTP success callback later reads a
        // product back from this view model's saved state.
        addToWishListViewModel.storeProduct(item)

        // Two separate states let the OTP sheet be hidden on its own, apart from the login sheet
        // beneath it.
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        val otpSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)

        showBottomSheet(sheetState) {
            // This scope belongs to the login sheet's composition and is used later to hide that
            // sheet from inside the OTP callback.
            val scope = rememberCoroutineScope()

            LoginBottomSheetScreen(
                sheetState = sheetState,
                modifier = Modifier.padding(horizontal = 16.dp),
                navigateToLoginFragment = { phone, status ->
                    showBottomSheet(otpSheetState) {
                        val otpScope = rememberCoroutineScope()
                        // The phone is formatted once and shared by the OTP screen and its helper
                        // text, so both show the same string.
                        val formattedPhone = phone.format()

                        AuthOtpBottomSheetScreen(
                            phone = formattedPhone,
                            isNewUser = AddressMapperUtils.isNewUser(status),
                            otpSuccess = {
                                scope.launch { sheetState.hide() }
                                otpScope.launch { otpSheetState.hide() }

                                this@addRemoveFromWishList.showAddedToFavouriteSnackBar()
                                // Если запомнили "Предзаказ", добавляем после логина
                                val pendingProduct = addToWishListViewModel.savedStateHandle.get<ProductCC>("PREORDER_PRODUCT")
                                if (pendingProduct != null) {
                                    // The product comes from saved state, not from item; with
                                    // nothing under the key, nothing is added, though the snackbar
                                    // has already appeared.
                                    mainViewModel.addToWishList(pendingProduct)
                                }
                            },
                            sheet = otpSheetState,
                            modifier = Modifier.fillMaxWidth(),
                            headerContent = {
                                otpBottomSheetHeader(otpSheetState)
                            },
                            helperContent = {
                                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                    otpPhoneHelperText(
                                        phone = formattedPhone,
                                        modifier = Modifier.align(Alignment.CenterHorizontally)
                                    )
                                }
                            }
                        )
                    }
                },
                authorizationRequired = {
                    AuthorizationRequiredWishList()
                },
                isBindService = null
            )
        }
    } else {
        if (isFavouriteRemove) {
            // Removal goes by sku alone; a null sku throws here.
            mainViewModel.deleteFromWishList(item.sku!!)
        } else {
            mainViewModel.addToWishList(item)
        }
    }
}
