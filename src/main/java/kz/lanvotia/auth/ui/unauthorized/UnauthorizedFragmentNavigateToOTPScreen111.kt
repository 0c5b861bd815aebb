/*
 * A suspending helper that shows the sheet, so callers need a coroutine, such as the callback's
 * launch.
 */
package kz.lanvotia.auth.ui.unauthorized

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal suspend fun UnauthorizedFragmentNavigateToOTPScreen111(sheetState: PdsModalBottomSheetState) {
    sheetState.show()
}
