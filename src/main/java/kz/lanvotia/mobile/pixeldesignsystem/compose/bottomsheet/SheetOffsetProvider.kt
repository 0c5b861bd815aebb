package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import math.roundToInt
import unit.Density
import unit.IntOffset

internal class SheetOffsetProvider(
    private val sheetState: PdsModalBottomSheetState,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The swipe offset is rounded to whole pixels; x stays 0, so the sheet only ever moves
        // vertically.
        val y = sheetState.swipeableState.currentOffset().roundToInt()
        return IntOffset(0, y)
    }
}
