/*
 * Suspends while the given sheet runs its hide call.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal suspend fun hidePromoSheet(sheetState: PdsModalBottomSheetState) {
    sheetState.hide()
}
