/*
 * Function object that hides the sheet in the given coroutine scope, but only when
 * confirmValueChange accepts Hidden.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Hidden
import kotlinx.coroutines.CoroutineScope

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // If Hidden is rejected, the sheet stays as it is.
        if (sheetState.swipeableState.confirmValueChange(Hidden)) {
            scope.launch { sheetState.hide() }
        }
    }
}
