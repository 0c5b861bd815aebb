/*
 * Builds a click handler that launches in the given scope, runs the title action, then hides the
 * sheet.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun closeSheetFromHeaderTitle(
    coroutineScope: CoroutineScope,
    titleAction: () -> Unit,
    sheetState: PdsModalBottomSheetState
): () -> Unit = {
    coroutineScope.launch {
        // The action runs before the suspending hide call.
        titleAction()
        sheetState.hide()
    }
}
