package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** The code sheet's header when a screen opens the sheet itself: the design system's header with its close. */
@Composable
fun otpBottomSheetHeader(state: PdsModalBottomSheetState) {
    PdsBottomSheetHeader(state)
}

/** The line above the code cells that names the phone the code was sent to. */
@Composable
fun otpPhoneHelperText(modifier: Modifier = Modifier, phone: String) {
    OTPContentHeader(modifier = modifier, phoneNumber = phone)
}
