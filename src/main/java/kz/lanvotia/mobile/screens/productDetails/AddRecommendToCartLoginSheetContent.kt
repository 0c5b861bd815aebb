/*
 * Shows the login bottom sheet with the caller's content as its header, padded 16 dp on each side.
 * Its showOtp action is an AddRecommendToCartSheetDetail that holds the host fragment, both sheet
 * states, a coroutine scope, the product fragment and the product.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Suppress("ktlint")
internal class AddRecommendToCartLoginSheetContent(private val sheetState: PdsModalBottomSheetState, private val content: @Composable () -> Unit, private val hostFragment: Fragment, private val otpSheetState: PdsModalBottomSheetState, private val productFragment: ProductDetailsFragment, private val product: ProductCC) {

    @Composable
    operator fun invoke() {
        // The scope is remembered across recompositions and passed to the OTP callback, so work
        // that callback launches is tied to this composition.
        val scope = rememberCoroutineScope()

        LoginBottomSheetScreen(
            sheetState, Modifier.padding(horizontal = 16.dp), showOtp = AddRecommendToCartSheetDetail(hostFragment, otpSheetState, scope, sheetState, productFragment, product), header = content
        )
    }
}
