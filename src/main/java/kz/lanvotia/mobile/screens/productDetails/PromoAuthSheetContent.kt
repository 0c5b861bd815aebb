/*
 * Builds the OTP bottom sheet for the promo flow. The phone is formatted, and scrolling is chosen
 * from the registration status. A launch action is wired in to close both sheets and open auth
 * once the OTP arrives.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import formatting.PhoneFormatter
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import mapper.AddressMapperUtils

@Composable
internal fun PromoAuthSheetContent(
    phone: String,
    registerStatus: RegisterStatus?,
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope,
    secondSheetState: PdsModalBottomSheetState,
    fragment: ProductDetailsFragment,
) {
    // This scope follows the composition, so the hide it launches is cancelled if this content
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // isScroll is true only for a known, unregistered status. A null status gives false. The
    // launch action gets the states swapped, so it hides secondSheetState in scope and this OTP
    // sheet in coroutineScope.
    AuthOtpBottomSheetScreen(
        phoneNumber = PhoneFormatter.format(phone),
        isScroll = registerStatus != null && !AddressMapperUtils.isRegistered(registerStatus),
        onReceiveOTP = PromoAuthLaunchAction(
            scope = scope,
            secondScope = coroutineScope,
            sheetState = secondSheetState,
            secondSheetState = sheetState,
            fragment = fragment,
        ),
        sheetState = sheetState,
        modifier = Modifier.fillMaxWidth(),
        header = { PromoOtpContent(sheetState) },
        content = { PromoHeaderText(PhoneFormatter.format(phone)) },
    )
}
