package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import event.Event
import formatting.PhoneFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.auth.ui.unauthorized.compose.otpPhoneHelperText
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import mapper.AddressMapperUtils

/**
 * The login sheet's next step for a recommended product: the code sheet for the phone; once the code is
 * confirmed, both sheets close and the signed-in user's product goes into the cart (AddRecommendToCartObserver).
 */
internal class AddRecommendToCartSheetDetail(
    private val fragment: Fragment,
    private val otpSheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
    private val productFragment: ProductDetailsFragment,
    private val product: ProductCC,
) : (String, RegisterStatus?) -> Unit {
    override fun invoke(phone: String, status: RegisterStatus?) {
        fragment.showBottomSheet(otpSheetState) {
            val otpScope = rememberCoroutineScope()
            val formattedPhone = PhoneFormatter.format(phone)
            AuthOtpBottomSheetScreen(
                phoneNumber = formattedPhone,
                isScroll = status != null && !AddressMapperUtils.isRegistered(status),
                onReceiveOTP = {
                    scope.launch { sheetState.hide() }
                    otpScope.launch { otpSheetState.hide() }
                    AddRecommendToCartObserver(product, productFragment)(Event(true))
                },
                sheetState = otpSheetState,
                type = "cart",
                modifier = Modifier.fillMaxWidth(),
                header = { otpBottomSheetHeader(state = otpSheetState) },
                content = { otpPhoneHelperText(phone = formattedPhone) },
            )
        }
    }
}
