/*
 * Shows a Compose bottom sheet for confirming a phone number by one-time code, once a phone number
 * and register status are known. When invoked, it formats the phone for display, derives the guest
 * flag from the status and shows the sheet held in sheetState. Continuing as guest closes both
 * sheets and adds productCC to the wish list through the product fragment's view model. The OTP
 * sheet is hidden through the scope passed in, and this sheet through a scope remembered inside
 * its own composition.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import registration.isGuest
import formatters.PhoneFormatter

class NavigateToLoginBottomSheetLambda(
    private val fragment: Fragment,
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val otpSheetState: PdsModalBottomSheetState,
    private val productFragment: ProductDetailsFragment,
    private val productCC: ProductCC
) : Function2<String, RegisterStatus, Unit> {

    override fun invoke(phone: String, registerStatus: RegisterStatus) {
        fragment.showBottomSheet(sheetState) {
            // This scope belongs to the sheet's composition, so its jobs are cancelled once the
            // sheet content leaves composition.
            val rememberScope = rememberCoroutineScope()
            // The same formatted text goes to both displayPhone and the helper text, so the two
            // always match.
            val formattedPhone = PhoneFormatter.format(phone)
            AuthOtpBottomSheetScreen(
                displayPhone = formattedPhone,
                isGuest = registerStatus.isGuest(),
                onContinueAsGuest = {
                        // Hide both sheets, then pass the product on to the view model
                        scope.launch { otpSheetState.hide() }
                        rememberScope.launch { sheetState.hide() }
                        productFragment.productDetailsViewModel.addToWishListAsync(productCC)
                                    },
                modifier = Modifier.fillMaxWidth(),
                sheetState = sheetState,
                headerContent = {
                    otpBottomSheetHeader(state = sheetState)
                },
                phoneHelperText = {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This child is centred even though the column aligns its content to the
                        // start.
                        otpPhoneHelperText(Modifier.align(Alignment.CenterHorizontally), formattedPhone)
                    }
                }
            )
        }
    }
}
