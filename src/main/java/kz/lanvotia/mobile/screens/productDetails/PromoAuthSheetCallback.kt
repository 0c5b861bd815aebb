/*
 * Shows the OTP sheet on the fragment when the login sheet reports a phone number and an optional
 * registration status. The OTP sheet's composable content is built from the stored states, scope
 * and product fragment.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kotlinx.coroutines.CoroutineScope

internal class PromoAuthSheetCallback(
    private val fragment: Fragment,
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val secondSheetState: PdsModalBottomSheetState,
    private val productFragment: ProductDetailsFragment,
) : (String, RegisterStatus?) -> Unit {
    override fun invoke(
        phone: String,
        status: RegisterStatus?,
    ) {
        // The OTP sheet opens on sheetState. secondSheetState, which holds the login sheet, is
        // only passed through so the OTP screen can hide it later.
        fragment.showBottomSheet(sheetState) {
            PromoAuthSheetContent(phone, status, sheetState, scope, secondSheetState, productFragment)
        }
    }
}
