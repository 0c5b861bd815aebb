/*
 * Maps each sheet value and measured sheet size to a vertical offset within maxHeight, or to null
 * when that value gets no anchor.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Expanded
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.HalfExpanded
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Hidden
import androidx.compose.ui.unit.IntSize

internal class SheetAnchorCalculator(
    private val maxHeight: Float,
    private val sheetState: PdsModalBottomSheetState,
) : (PdsModalBottomSheetValue, IntSize) -> Float? {

    override fun invoke(state: PdsModalBottomSheetValue, size: IntSize): Float? {
        val sheetHeight = size.height

        return when (state) {
            Hidden -> maxHeight
            HalfExpanded -> {
                // With maxHeight 800, a sheet 300 tall is under 400 and gets no half anchor, while
                // a sheet 500 tall gets 400.
                if (sheetHeight.toFloat() < maxHeight / 2f || sheetState.skipHalfExpanded) {
                    null
                } else {
                    maxHeight / 2f
                }
            }
            Expanded -> {
                // A sheet that has not been measured (height 0) gets no Expanded anchor.
                if (sheetHeight == 0) {
                    null
                } else {
                    // The offset is measured from the top: 800 minus 500 gives 300, and a sheet
                    // taller than maxHeight is clamped to 0.
                    kotlin.math.max(0f, maxHeight - sheetHeight)
                }
            }
        }
    }
}
