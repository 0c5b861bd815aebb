/*
 * Wraps the promotions-limitation bottom sheet as a callable composable, wiring it to a
 * fragment-bound callback and a caller-supplied sheet state.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.PromotionsLimitationBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class PromotionsIsNotAvailableContent(
    private val fragment: OnePageCheckoutFragment,
    private val bottomSheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // A new callback object is created on each recomposition.
        PromotionsLimitationBottomSheet(
            promotionLimitationCallback = PromotionsIsNotAvailableCallback(fragment),
            state = bottomSheetState
        )
    }
}
