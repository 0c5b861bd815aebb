package app.bringintoview

import androidx.compose.ui.geometry.Rect

/**
 * Scrolling contract working on rectangles in root coordinates.
 */
@Suppress("unused")
internal interface BringIntoViewScroller {

    /**
     * Brings the rectangle returned by [boundsProvider] into view.
     */
    suspend fun bringIntoViewRect(boundsProvider: () -> Rect)

    /**
     * Maps [localRect] to the rectangle this scroller works with.
     */
    fun localRectToRoot(localRect: Rect): Rect
}
