/*
 * Measures one lazy item by index and hands the result to a subclass that builds the
 * LazyMeasuredItem. measureItem reads the key and content type from itemProvider, measures through
 * measureScope, derives the main-axis size from the constraints, then calls createMeasuredItem.
 */
package ui.lazy

import androidx.compose.ui.layout.Placeable
import lazylayout.LazyMeasureScope
import units.PackedLength

internal abstract class LazyMeasuredItemFactory(
    val itemProvider: IntervalContentPadding,
    val measureScope: LazyMeasureScope,
    val crossAxisCount: Int
) {

    fun measureItem(
        constraints: Long,
        index: Int,
        minOffset: Int
    ): LazyMeasuredItem {
        val key = itemProvider.getKey(index)
        val contentType = itemProvider.getContentType(index)
        val placeables = measureScope.measure(index, constraints)
        // A fixed width wins over a fixed height, so a fixed width of 200 gives 200; with neither
        // fixed, measureItem throws IllegalArgumentException before any item is created.
        val mainAxisSize = with(PackedLength) {
            when {
                hasFixedWidth(constraints) -> minWidth(constraints)
                hasFixedHeight(constraints) -> minHeight(constraints)
                else -> throw IllegalArgumentException("Failed requirement.")
            }
        }
        return createMeasuredItem(
            index = index,
            key = key,
            contentType = contentType,
            size = mainAxisSize,
            minOffset = minOffset,
            placeables = placeables
        )
    }

    abstract fun createMeasuredItem(
        index: Int,
        key: Any,
        contentType: Any?,
        size: Int,
        minOffset: Int,
        placeables: List<Placeable>
    ): LazyMeasuredItem
}
