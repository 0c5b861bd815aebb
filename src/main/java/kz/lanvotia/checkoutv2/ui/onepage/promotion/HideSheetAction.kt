/*
 * Callable that hides a bottom sheet by launching hide in the given scope. invoke returns at once,
 * without waiting for the sheet to close.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
