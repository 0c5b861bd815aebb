package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

/**
 * The empty cart's sign-in (its card's login): the phone sheet (EmptyBlockLoginSheet) with [header],
 * then its code sheet; once signed in, both close and the cart reloads (EmptyBlockLoginActions).
 */
internal fun CartNewFragment.navigateToLoginBottomSheet(viewModel: CartNewViewModel, header: @Composable () -> Unit) {
    val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
    val otherSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
    showBottomSheet(sheetState) {
        EmptyBlockLoginSheet(sheetState, header, this, otherSheetState, viewModel).Content()
    }
}
