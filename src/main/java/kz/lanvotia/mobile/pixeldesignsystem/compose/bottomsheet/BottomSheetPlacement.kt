/*
 * Returns a placement block that puts the main content at the origin, the footer directly under
 * it, and the header on a y that follows the swipe offset but never goes above a fixed floor.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Example: looseConstraints.maxHeight 1000, maxHeight 800 and header height 100 give a floor of
 * 400; offset 300 yields y 600, while offset 800 yields 100, raised to 400.
 */
internal fun bottomSheetPlacement(
    subCompMainContent: Placeable,
    subCompFooterContent: Placeable,
    looseConstraints: Constraints,
    maxHeight: Int,
    subCompHeaderContent: Placeable,
    sheetState: PdsModalBottomSheetState
): Placeable.PlacementScope.() -> Unit = {
    subCompMainContent.place(0, 0)
    subCompFooterContent.place(0, subCompMainContent.height)
    // The header follows the sheet's top edge but never goes above half the available height (capped by maxHeight)
    val footerContentOffset =
        (looseConstraints.maxHeight / 2).let { if (it > maxHeight) maxHeight else it } - subCompHeaderContent.height
    val headerYOffset =
        looseConstraints.maxHeight - sheetState.swipeableState.offset.value.toInt() - subCompHeaderContent.height

    subCompHeaderContent.place(0, if (headerYOffset >= footerContentOffset) headerYOffset else footerContentOffset)
}
