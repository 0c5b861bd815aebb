/*
 * Lays out children left to right and starts a new row when the next item would pass the maximum
 * width, using the same pixel gap between items and between rows. One SubcomposeLayout pass
 * measures each child, records its offset and tracks the tallest item in the current row. It then
 * sizes the layout to the furthest edge of any placed item and places the recorded items. When
 * maxRows is set, layout stops at the first item that would start a row past that limit.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

import timber.log.Timber

@Composable
fun PDSFlowRow(
    modifier: Modifier = Modifier,
    spacing: Dp,
    maxRows: Int? = null,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(modifier) { constraints ->
        var currentOffset = IntOffset.Zero
        var currentRow = 1
        var rowHeight = 0

        // The Dp value is converted to pixels and truncated, so 8.dp at density 2.5 gives 20 px.
        val spacerValue = spacing.toPx().toInt()

        // Setting both minimums to zero lets each child take its own natural size rather than the
        // parent's minimum, while the kept maximums still cap wide children.
        val looseConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
        )

        // Measure each item and compute its position
        val placed = mutableListOf<Pair<Placeable, IntOffset>>()
        for (measurable in subcompose("content", content)) {
            val placeable = measurable.measure(looseConstraints)
            // Requiring x > 0 keeps the first item of a row even when it alone is wider than
            // maxWidth. For example, with maxWidth 100 and spacing 10, items of width 60 then 50
            // give 70 + 50 = 120 > 100, so the second item wraps.
            if (currentOffset.x > 0f &&
                currentOffset.x + placeable.width > looseConstraints.maxWidth
            ) {
                // Reached end of row, move to next row
                currentRow++
                val nextRowOffset = currentOffset.y + rowHeight + spacerValue
                Timber.d("nextRowOffset $nextRowOffset spacingValue $spacerValue height ${placeable.height}")
                // Stop once the row limit is exceeded
                if (maxRows != null && currentRow > maxRows) {
                    // The break drops this item and every item after it, not just the overflowing
                    // one.
                    break
                }
                currentOffset = IntOffset(0, nextRowOffset)
                rowHeight = 0
            }

            // Use current position for this item
            val position = currentOffset
            placed.add(placeable to position)
            // The next row's y is the previous y plus this running maximum plus the spacing.
            rowHeight = maxOf(rowHeight, placeable.height)
            // Prepare position for next item
            currentOffset = currentOffset.copy(x = currentOffset.x + placeable.width + spacerValue)
        }

        // Calculate layout size
        val width = maxOf(
            constraints.minWidth,
            placed.maxOfOrNull { it.first.width + it.second.x } ?: 0
        )
        // Both sizes come from the right and bottom edges of placed items, so the spacing added
        // after the last item is ignored. With no items, both fall back to the minimums in the
        // constraints.
        val height = maxOf(
            constraints.minHeight,
            placed.maxOfOrNull { it.first.height + it.second.y } ?: 0
        )

        // Define layout bounds
        layout(width, height) {
            // Place items one by one
            placed.forEach { (placeable, position) ->
                placeable.place(position.x, position.y)
            }
        }
    }
}
