/*
 * Callback that takes a phone number and a registration status and opens a one-time-code bottom
 * sheet on the given fragment. The phone is formatted once and reused for both the screen and the
 * footer helper text. The status is turned into a registered flag through AddressMapperUtils. When
 * the lambda passed third to AuthOtpBottomSheetScreen runs, it hides both sheets and sets a
 * fragment result on the activity's fragment manager, so listeners for that key can react.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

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
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import phone.PhoneFormatter
import mapper.AddressMapperUtils
import bundle.BundleBuilder

class SuccessPageFragmentLoginSheetHandler(
    private val fragment: Fragment,
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val otherSheetState: PdsModalBottomSheetState,
    private val successFragment: SuccessPageFragment
) : (String, RegisterStatus) -> Unit {
    override fun invoke(phone: String, status: RegisterStatus) {
        fragment.showBottomSheet(sheetState) {
            // This scope is tied to the sheet's composition and is used below to hide this sheet,
            // while the other sheet is hidden through the scope passed into the handler.
            val composableScope = rememberCoroutineScope()
            val formattedPhone = PhoneFormatter.format(phone)
            val isRegistered = AddressMapperUtils.isRegistered(status)
            val modifier = Modifier.fillMaxWidth()
            AuthOtpBottomSheetScreen(
                formattedPhone,
                isRegistered,
                {
                    scope.launch { otherSheetState.hide() }
                    composableScope.launch { sheetState.hide() }

                    val bundle = BundleBuilder.build()
                    // The result is set on the activity's manager rather than the fragment's own,
                    // so listeners registered there under this key receive the bundle from
                    // BundleBuilder.build().
                    successFragment.requireActivity().supportFragmentManager.setFragmentResult("SUCCESS_AUTH_FROM_PDP_FAVORITES_BUTTON", bundle)
                },
                sheetState,
                modifier,
                headerContent = {
                    otpBottomSheetHeader(state = sheetState)
                },
                footerContent = {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The text is centered inside a start-aligned column, so only this text
                        // overrides the column's alignment.
                        otpPhoneHelperText(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            phone = formattedPhone,
                        )
                    }
                },
            )
        }
    }
}
