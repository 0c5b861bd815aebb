/*
 * Callable that launches a hide of the given sheet in scope and calls onDismiss afterwards.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class DismissSheetAction(
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            sheetState.hide()
            // Runs only after hide returns within the same coroutine.
            onDismiss()
        }
    }
}
