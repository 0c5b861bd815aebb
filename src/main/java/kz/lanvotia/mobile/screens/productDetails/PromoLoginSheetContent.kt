/*
 * Hosts the login bottom sheet for the promo flow. When it reports a phone and status, it opens
 * the OTP sheet through PromoAuthSheetCallback, and the header comes from the caller's content.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun PromoLoginSheetContent(
    sheetState: PdsModalBottomSheetState,
    content: @Composable () -> Unit,
    fragment: Fragment,
    secondSheetState: PdsModalBottomSheetState,
    productFragment: ProductDetailsFragment,
) {
    // Tied to this composition. The OTP sheet's launch action later uses it to hide the other
    // sheet.
    val coroutineScope = rememberCoroutineScope()
    LoginBottomSheetScreen(
        modalBottomSheetState = sheetState,
        modifier = Modifier.padding(horizontal = 16.dp),
        showOtp = PromoAuthSheetCallback(
            fragment = fragment,
            sheetState = secondSheetState,
            scope = coroutineScope,
            secondSheetState = sheetState,
            productFragment = productFragment,
        ),
        header = content,
    )
}
