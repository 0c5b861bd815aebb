/*
 * Shows a login bottom sheet and, when that sheet asks for a one-time code, opens a second OTP
 * sheet in the fragment for the entered phone number. Each sheet is hidden from a coroutine scope
 * remembered in its own composition. Once the code is received, the cart view model refreshes
 * authorization and then handles the wishlist click with the constructor's phone. invoke must run
 * inside composition because it remembers a coroutine scope.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showInFragment
import mapper.AddressMapperUtils
import formatting.PhoneFormatter

/**
 * sheetState belongs to the login sheet and otherSheetState to the OTP sheet; phone is passed to
 * onWishlistClick, while the OTP sheet shows the number that the login sheet reports.
 */
internal class NavigationLoginSheetContent(
    private val sheetState: PdsModalBottomSheetState,
    private val content: @Composable () -> Unit,
    private val fragment: Fragment,
    private val otherSheetState: PdsModalBottomSheetState,
    private val cartFragment: CartNewFragment,
    private val phone: String
) {

    @Composable
    operator fun invoke() {
        // onReceiveOTP captures this scope to hide the login sheet after the OTP sheet has opened.
        val scope: CoroutineScope = rememberCoroutineScope()

        LoginBottomSheetScreen(
            modalBottomSheetState = sheetState,
            modifier = Modifier.padding(horizontal = 16.dp),
            header = content,
            showOtp = { phoneNumber, registerStatus ->
                fragment.showInFragment(otherSheetState) {
                    val formattedPhone = PhoneFormatter.formatPhone(phoneNumber)
                    // A null registerStatus counts as no registration, so isScroll is true only
                    // when needsRegistration returns true for a non-null status.
                    val needsRegistration = registerStatus != null && AddressMapperUtils.needsRegistration(registerStatus)

                    // This scope is remembered inside the OTP sheet's composition and hides that
                    // sheet.
                    val otpScope = rememberCoroutineScope()

                    AuthOtpBottomSheetScreen(
                        phoneNumber = formattedPhone,
                        isScroll = needsRegistration,
                        sheetState = otherSheetState,
                        modifier = Modifier.fillMaxSize(),
                        onReceiveOTP = {
                            // Close both sheets, then refresh the authorization state
                            scope.launch { sheetState.hide() }
                            otpScope.launch { otherSheetState.hide() }

                            cartFragment.cartViewModel.updateAuthorization()

                            cartFragment.cartViewModel.onWishlistClick(phone)
                        },
                        header = {
                            otpBottomSheetHeader(state = otherSheetState)
                        },
                        content = {
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                            ) {
                                // The helper text repeats the same formatted number given to the
                                // screen, so both show identical text.
                                otpPhoneHelperText(
                                    phone = formattedPhone,
                                    modifier = Modifier.align(Alignment.CenterHorizontally)
                                )
                            }
                        }
                    )
                }
            }
        )
    }
}
