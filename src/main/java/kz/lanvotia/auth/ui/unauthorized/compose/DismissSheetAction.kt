/*
 * Click handler that starts a coroutine in the given scope. The coroutine calls onClick and then
 * hides the modal bottom sheet.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

private class DismissSheetAction(
    private val scope: CoroutineScope,
    private val onClick: () -> Unit,
    private val sheetState: PdsModalBottomSheetState,
) : () -> Unit {
    override fun invoke(): Unit {
        // invoke returns at once, and both steps run later inside the launched coroutine. onClick
        // always runs before the sheet starts hiding.
        scope.launch {
            onClick()
            sheetState.hide()
        }
        return Unit
    }
}
