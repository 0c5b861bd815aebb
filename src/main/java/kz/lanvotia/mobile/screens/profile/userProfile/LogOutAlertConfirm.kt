/*
 * Builds the confirm handler for logout: it calls onConfirm first, then launches a coroutine in
 * scope that hides the sheet.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal fun logOutConfirm(
    onConfirm: () -> Unit,
    scope: CoroutineScope,
    sheetState: PdsModalBottomSheetState
): () -> Unit = {
    onConfirm()
    scope.launch { hideSheet(sheetState = sheetState) }
}
