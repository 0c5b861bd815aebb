/*
 * Adds the current product to the compare list, asking for a login first when the session is not
 * signed in. A signed-in session goes straight to the fragment's add call. Otherwise a login
 * bottom sheet is shown, and its showOtp callback opens a second OTP sheet on top of it. Both
 * sheet states are created before either sheet is shown, so the OTP confirmation callback can hide
 * both sheets before adding the product. Within this class, the add call happens only in the
 * signed-in branch or after the code is received.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatting.PhoneFormatter
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import mapper.AddressMapperUtils

/**
 * Relies on the fragment for its session manager, its sheet display and the add operation.
 */
internal class AddToCompareListAction(private val fragment: ProductDetailsFragment) {

    suspend operator fun invoke() {
        if (!fragment.sessionManager.checkSignedIn()) {
            // Both sheets start hidden and skip the half-expanded stop, so each moves straight
            // between hidden and fully open. Each sheet has its own state so it can be hidden on
            // its own.
            val bottomSheetState = PdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            val otpBottomSheetState = PdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            fragment.showBottomSheet(bottomSheetState) {
                // This scope belongs to the login sheet's composition. The OTP callback uses it
                // later to run the suspending hide() for the login sheet.
                val coroutineScope = rememberCoroutineScope()
                LoginBottomSheetScreen(
                    modalBottomSheetState = bottomSheetState,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    showOtp = { phone: String, registerStatus: RegisterStatus? ->
                        fragment.showBottomSheet(otpBottomSheetState) {
                            val otpCoroutineScope = rememberCoroutineScope()
                            // The phone is formatted once, and the same value goes to the number
                            // display and the helper text.
                            val formattedPhone = PhoneFormatter.format(phone)
                            // isScroll is true only when a register status is given and it maps to
                            // not registered. A null status gives false.
                            AuthOtpBottomSheetScreen(
                                phoneNumber = formattedPhone,
                                isScroll = registerStatus != null && !AddressMapperUtils.isRegistered(registerStatus),
                                onReceiveOTP = {
                                    // Close both sheets once the code is confirmed
                                    coroutineScope.launch {
                                        bottomSheetState.hide()
                                    }
                                    otpCoroutineScope.launch {
                                        otpBottomSheetState.hide()
                                    }
                                    fragment.addProductToCompareList()
                                },
                                sheetState = otpBottomSheetState,
                                type = "compare",
                                modifier = Modifier.fillMaxWidth(),
                                header = { otpBottomSheetHeader(state = otpBottomSheetState) },
                                content = { otpPhoneHelperText(phone = formattedPhone) }
                            )
                        }
                    },
                    header = {},
                )
            }
        } else {
            fragment.addProductToCompareList()
        }
    }
}
