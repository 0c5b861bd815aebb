/*
 * Holds one measured lazy item: its placeables, its main-axis size and its orientation, with the
 * cross size taken from the largest placeable. position, lineIndex, spanIndex, mainAxisSize and
 * offsetBefore/After keep their start values until placeAt runs, which LazyMeasuredLine calls for
 * each item of a line.
 */
package ui.lazy

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import units.PackedOffset
import units.PackedPoint
import units.PackedSize

internal class LazyMeasuredItem(
    override val index: Int,
    val key: Any,
    val isVertical: Boolean,
    val size: Int,
    minOffset: Int,
    val reverseLayout: Boolean,
    val layoutDirection: LayoutDirection,
    val spacing: Int,
    val padding: Int,
    val placeables: List<Placeable>,
    val span: Long,
    val contentType: Any?,
) : CartItem2 {
    var offsetBefore: Int = 0
    var offsetAfter: Int = 0

    /**
     * Stays Int.MIN_VALUE until placeAt runs.
     */
    var mainAxisSize: Int = Int.MIN_VALUE

    /**
     * Largest height of the placeables when vertical, largest width otherwise; 0 when there are
     * none.
     */
    val maxCrossAxisSize: Int = placeables.fold(0) { currentMax, placeable ->
        maxOf(currentMax, if (isVertical) placeable.height else placeable.width)
    }

    /**
     * Example: minOffset -50 with maxCrossAxisSize 30 gives -20, raised to 0.
     */
    val maxOffset: Int = (minOffset + maxCrossAxisSize).coerceAtLeast(0)

    override val packedSize: Long = if (isVertical) {
        PackedSize.a(size, maxCrossAxisSize)
    } else {
        PackedSize.a(main = maxCrossAxisSize, cross = size)
    }

    override var position: Long = PackedOffset.c
        private set

    override fun getLineIndex(): Int {
        return lineIndex
    }

    private var lineIndex: Int = -1
    override fun getSpanIndex(): Int {
        return spanIndex
    }

    private var spanIndex: Int = -1

    /**
     * Example: with x 10 and y 20 packed, a vertical item reads 20 and a horizontal one reads 10.
     */
    fun unpackMainAxis(position: Long): Int {
        // A packed offset keeps x in the high 32 bits and y in the low 32 bits
        return if (isVertical) (position and 0xffffffffL).toInt() else (position shr 32).toInt()
    }

    fun getItemKey(index: Int): Any? = placeables[index].parentData

    fun placeAt(
        mainAxisOffset: Int,
        crossAxisOffset: Int,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        lineIndex: Int = -1,
        spanIndex: Int = -1,
    ) {
        mainAxisSize = if (isVertical) crossAxisLayoutSize else mainAxisLayoutSize
        // Vertical items are mirrored across the layout width in right-to-left layouts
        val crossAxisOffset = if (isVertical && layoutDirection == LayoutDirection.Rtl) {
            // Example: layout size 1000, offset 100 and size 300 give 1000 - 100 - 300 = 600.
            mainAxisLayoutSize - crossAxisOffset - size
        } else {
            crossAxisOffset
        }
        position = if (isVertical) {
            PackedPoint.b(crossAxisOffset, mainAxisOffset)
        } else {
            PackedPoint.b(mainAxisOffset, crossAxisOffset)
        }
        this.lineIndex = lineIndex
        this.spanIndex = spanIndex
        // Example: spacing 8, mainAxisSize 120 and padding 16 give offsetBefore -8 and offsetAfter
        // 136.
        offsetBefore = -spacing
        offsetAfter = mainAxisSize + padding
    }
}
