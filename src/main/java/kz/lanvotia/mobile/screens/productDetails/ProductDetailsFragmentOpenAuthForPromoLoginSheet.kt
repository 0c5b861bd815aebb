/*
 * Suspending action that hides the login bottom sheet, so it must be called from a coroutine.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class ProductDetailsFragmentOpenAuthForPromoLoginSheet(
    private val loginBottomSheetState: PdsModalBottomSheetState,
) {
    suspend operator fun invoke() {
        loginBottomSheetState.hide()
    }
}
