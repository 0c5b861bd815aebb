/*
 * Brings a child's bounds into view by asking the Android view that hosts the composition to show
 * that rectangle on screen.
 */
package app.bringintoview

import android.graphics.Rect as AndroidRect
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalView

class BringIntoViewResponderImpl(val node: CompositionLocalConsumerModifierNode) : BringIntoViewResponder {

    override suspend fun bringChildIntoView(child: LayoutCoordinates, boundsProvider: () -> Rect?) {
        // Despite its name, this variable holds the hosting Android View taken from LocalView, not
        // layout coordinates.
        val parentLayoutCoordinates = node.currentValueOf(LocalView)

        val childLayoutCoordinates = child

        // A null result from boundsProvider ends the call without any request.
        val bounds = boundsProvider()

        // Bounds are shifted by the child's root position and truncated to whole pixels, so bounds
        // (0.6, 10.4, 50.9, 30) at position (100, 200) become AndroidRect(100, 210, 150, 230).
        // Passing false allows animated or delayed scrolling.
        childLayoutCoordinates.positionInRoot().let {
            bounds?.translate(it)?.let { bounds ->
                parentLayoutCoordinates.requestRectangleOnScreen(AndroidRect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()), false)
            }

        }
    }

}
