/*
 * Hides two modal sheets and starts the promo auth flow when an OTP is received. Each hide runs in
 * its own coroutine scope, and the auth step runs on the fragment's lifecycle scope.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class PromoAuthLaunchAction(
    private val scope: CoroutineScope,
    private val secondScope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
    private val secondSheetState: PdsModalBottomSheetState,
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
        secondScope.launch { hidePromoSheet(secondSheetState) }
        // The three launches are not sequenced, so the auth step may begin before either sheet has
        // finished hiding.
        fragment.lifecycleScope.launch {
            ProductDetailsFragmentOpenAuthForPromo(fragment)()
        }
    }
}
