/*
 * Composable content of the kovsh info sheet, which KovshInfoLambda shows after asking the view
 * model for that info. It passes the view model's product and category states and the hosting
 * sheet state to KovshInfoBottomSheet.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.bottomsheet.KovshInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class KovshInfoContentLambda(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        val m = fragment.cartViewModel.kovshProductsState
        val v = fragment.cartViewModel.kovshCategoriesState
        KovshInfoBottomSheet(
            sheetState = sheetState,
            products = m,
            categories = v,
        )
    }
}
