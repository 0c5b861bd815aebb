/*
 * Composable wrapper that draws otpBottomSheetHeader bound to the sheet state given at
 * construction.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.runtime.Composable
import kz.lanvotia.auth.ui.unauthorized.compose.otpBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

class RootFragmentLoginSheetContent(
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        otpBottomSheetHeader(state = sheetState)
    }
}
