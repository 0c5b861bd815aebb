/*
 * Groups the measured items of one grid line and places them side by side. Each item's cross
 * offset comes from slots.positions at the running sum of the earlier items' spans.
 */
package ui.lazy

internal class LazyMeasuredLine(
    val lineIndex: Int,
    val items: Array<LazyMeasuredItem>,
    val slots: LazyGridSlots,
    val spans: List<LazyGridSpan>,
    val reverseLayout: Boolean,
    val spacing: Int,
) {
    val maxCrossAxisSize: Int = items.fold(0) { acc, item ->
        maxOf(acc, item.maxCrossAxisSize)
    }
    val offsetLimit: Int = (maxCrossAxisSize + spacing).coerceAtLeast(0)

    fun placeLine(
        mainAxisOffset: Int,
        crossAxisLayoutSize: Int,
        mainAxisLayoutSize: Int,
    ): Array<LazyMeasuredItem> {
        var spanRsh = 0
        var itemsCount = 0
        while (itemsCount < items.size) {
            val item = items[itemsCount]
            val itemSpan = spans[itemsCount++].packedValue.toInt()
            val itemCross = slots.positions[spanRsh]
            // With reverseLayout the line number goes to lineIndex and the slot start goes to
            // spanIndex; without it the two are swapped.
            item.placeAt(
                mainAxisOffset = mainAxisOffset,
                crossAxisOffset = itemCross,
                mainAxisLayoutSize = crossAxisLayoutSize,
                crossAxisLayoutSize = mainAxisLayoutSize,
                lineIndex = if (reverseLayout) lineIndex else spanRsh,
                spanIndex = if (reverseLayout) spanRsh else lineIndex,
            )
            // Example: spans 2 and 1 place the items at positions[0] and positions[2].
            spanRsh += itemSpan
        }
        return items
    }
}
