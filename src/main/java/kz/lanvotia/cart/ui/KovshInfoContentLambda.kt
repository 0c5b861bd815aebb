package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kz.lanvotia.cart.ui.bottomsheet.KovshInfoBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class KovshInfoContentLambda(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // The state objects are passed on as they are, so the sheet reads their values itself.
        val m = fragment.cartNewViewModel.kovshProductsState
        val v = fragment.cartNewViewModel.kovshCategoriesState
        KovshInfoBottomSheet(
            sheetState = sheetState,
            products = m,
            categories = v,
        )
    }
}
