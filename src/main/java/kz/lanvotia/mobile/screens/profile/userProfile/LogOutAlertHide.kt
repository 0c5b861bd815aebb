/*
 * Hides the sheet; both logout handlers launch it inside a coroutine.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal suspend fun hideSheet(sheetState: PdsModalBottomSheetState) {
    sheetState.hide()
}
