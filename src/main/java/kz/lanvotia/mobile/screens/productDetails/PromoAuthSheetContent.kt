package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import formatting.PhoneFormatter
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import registration.isRegistration

/**
 * Two sheet states are in play: sheetState is the OTP sheet shown here, secondSheetState is the
 * login sheet it opened from.
 */
@Composable
internal fun PromoAuthSheetContent(
    phone: String,
    registerStatus: RegisterStatus,
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope,
    secondSheetState: PdsModalBottomSheetState,
    fragment: ProductDetailsFragment,
) {
    // Scope tied to this composition, used for hiding the OTP sheet on success.
    val coroutineScope = rememberCoroutineScope()
    AuthOtpBottomSheetScreen(
        phone = PhoneFormatter.format(phone),
        isRegister = registerStatus.isRegistration(),
        onSuccess = PromoAuthLaunchAction(
            scope = scope,
            secondScope = coroutineScope,
            sheetState = secondSheetState,
            secondSheetState = sheetState,
            fragment = fragment,
        ),
        sheetState = sheetState,
        modifier = i_2.d(Modifier),
        header = { PromoOtpContent(sheetState) },
        description = { PromoHeaderText(PhoneFormatter.format(phone)) },
    )
}
