package app.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Implemented by a container that can scroll or move so a child's bounds become visible.
 */
interface BringIntoViewResponder {

    /**
     * Brings the rectangle returned by [boundsProvider] into view.
     *
     * @param child The [LayoutCoordinates] the provided bounds are relative to.
     * @param boundsProvider A function that returns the bounds to bring into view, or null if
     * there is nothing to show.
     */
    suspend fun bringChildIntoView(child: LayoutCoordinates, boundsProvider: () -> Rect?)
}
