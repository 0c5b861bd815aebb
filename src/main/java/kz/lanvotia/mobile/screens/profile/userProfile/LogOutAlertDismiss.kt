/*
 * Builds the cancel handler, which only launches a coroutine in scope that hides the sheet.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal fun logOutDismiss(
    scope: CoroutineScope,
    sheetState: PdsModalBottomSheetState
): () -> Unit = {
    scope.launch { hideSheet(sheetState = sheetState) }
}
