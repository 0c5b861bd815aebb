/*
 * Opens a one-time-code bottom sheet for a phone number and, once a code is received, closes both
 * sheets and completes any pending wish-list add. The class is a function of phone and
 * RegisterStatus, so it can be handed over as a callback. invoke shows the sheet through the
 * fragment, formats the phone once for both the title and the helper text, and picks scroll mode
 * from the registration status. The other sheet is dismissed on the constructor scope, while this
 * sheet is dismissed on a scope remembered by its own composition.
 */
package kz.lanvotia.mobile.screens.searchResult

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
import kz.lanvotia.mobile.screens.utils.showAddedToFavouriteSnackBar
import phone.PhoneFormatter
import mapper.AddressMapperUtils

class LoginSheetStart(
    private val fragment: Fragment,
    private val state: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val otherState: PdsModalBottomSheetState,
    private val resultFragment: SearchResultFragment
) : Function2<String, RegisterStatus, Unit> {

    override fun invoke(phone: String, status: RegisterStatus) {
        fragment.showBottomSheet(state) {
            val scope = rememberCoroutineScope()

            val recipientTitle = PhoneFormatter.format(phone)
            // isScroll receives the negation, so a number that is not registered gets a scrolling
            // sheet.
            val isRegistered = AddressMapperUtils.isRegistered(status)

            AuthOtpBottomSheetScreen(
                phoneNumber = recipientTitle,
                isScroll = !isRegistered,
                modifier = Modifier.fillMaxWidth(),
                sheetState = state,
                onReceiveOTP = {
                    this@LoginSheetStart.scope.launch {
                        // otherState is closed on the outer scope, which does not depend on this
                        // sheet's composition staying alive.
                        otherState.dismiss()
                    }
                    scope.launch {
                        state.dismiss()
                    }
                    // A product saved before login is added to the wish list once login succeeds
                    (resultFragment.addToWishListViewModel.argsData["PREORDER_PRODUCT"] as ProductCC?)?.let {
                        // This runs only when the args map holds a non-null value under that key,
                        // and the snackbar is shown before the add request is sent.
                        resultFragment.showAddedToFavouriteSnackBar()
                        resultFragment.viewModel.addToWishList(it)
                    }
                },
                header = {
                    otpBottomSheetHeader(
                        state = state
                    )
                },
                content = {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        // The helper text receives the same formatted phone as the sheet's
                        // phoneNumber, so both show identical text.
                        otpPhoneHelperText(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            phone = recipientTitle,
                        )
                    }
                }
            )
        }
    }
}
