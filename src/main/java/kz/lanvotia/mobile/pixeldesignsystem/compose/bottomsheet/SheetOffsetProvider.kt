/*
 * Turns the swipeable state's current float offset into a rounded pixel IntOffset that moves the
 * sheet only vertically; density is not used.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class SheetOffsetProvider(
    private val sheetState: PdsModalBottomSheetState,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        val y = sheetState.swipeableState.offset.value.roundToInt()
        return IntOffset(0, y)
    }
}
