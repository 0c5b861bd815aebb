/*
 * Forwards the header, main content, footer and shadow color to BottomSheetShadow together with
 * the sheet state.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun bottomSheetShadowContent(
    sheetState: PdsModalBottomSheetState,
    headerContent: @Composable () -> Unit,
    mainContent: @Composable () -> Unit,
    shadowColor: Color,
    footerContent: @Composable () -> Unit
) {
    // Named arguments move mainContent into the content slot, so the parameter order here can
    // differ from BottomSheetShadow's.
    BottomSheetShadow(sheetState, header = headerContent, footer = footerContent, color = shadowColor, content = mainContent)
}
