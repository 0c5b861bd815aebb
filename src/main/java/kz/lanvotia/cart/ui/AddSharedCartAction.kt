/*
 * A no-argument callback that passes the selected items of cartProductsSnapshot to
 * addSharedCartToMyCart, empties cartProductsState and then closes the bottom sheet.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class AddSharedCartAction(
    private val fragment: CartNewFragment,
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        val observableModel = fragment.cartViewModel
        val selectedProducts = observableModel.cartProductsSnapshot.value.filter { it.selected }
        observableModel.addSharedCartToMyCart(selectedProducts)
        observableModel.cartProductsState.value = emptyList()
        // hide suspends, so it is launched in the supplied scope rather than called directly, and
        // the method returns before the sheet finishes closing.
        scope.launch { sheetState.hide() }
    }
}
