/*
 * Builds a click handler that launches in the given scope, runs the header action, then suspends
 * on hiding the sheet.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun closeSheetFromHeaderContent(
    coroutineScope: CoroutineScope,
    headerAction: () -> Unit,
    sheetState: PdsModalBottomSheetState
): () -> Unit = {
    coroutineScope.launch {
        // The action runs first, before hide starts.
        headerAction()
        sheetState.hide()
    }
}
