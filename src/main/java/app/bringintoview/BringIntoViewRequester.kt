package app.bringintoview

import androidx.compose.ui.geometry.Rect

/**
 * Entry point for asking enclosing containers to reveal an item.
 */
@Suppress("unused")
interface BringIntoViewRequester {

    /**
     * Requests that this item, or the given [rect] of it, be brought into view.
     */
    suspend fun bringIntoView(rect: Rect? = null)
}
