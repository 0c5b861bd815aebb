package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * Hides the sheet before the login bottom sheet is shown.
 */
class LoginSheetOpenFirst(
    private val sheetState: PdsModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the hide finishes; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
