package kz.lanvotia.cart.ui

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue

/**
 * Allows every state change of the delete bottom sheet.
 */
internal object DeleteBottomSheetStateLambda : Function1<PdsModalBottomSheetValue, Boolean> {
    /**
     * Returning true lets the sheet reach every state, including hidden, by swipe or tap.
     */
    override fun invoke(pdsModalBottomSheetValue: PdsModalBottomSheetValue): Boolean = true
}
