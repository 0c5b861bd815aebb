/*
 * Acts as a no-argument callback that hides two bottom sheets, each in its own coroutine scope,
 * and then asks the cart view model to reload.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class EmptyBlockLoginActions(
    private val scope: CoroutineScope,
    private val otherScope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
    private val otherSheetState: PdsModalBottomSheetState,
    private val viewModel: CartNewViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
        otherScope.launch { otherSheetState.hide() }
        // This runs right after the hide coroutines are launched, so the reload starts without
        // waiting for either sheet to finish hiding.
        viewModel.forceLoadCard()
    }
}
