/*
 * Base for Compose modifier nodes that remembers where its layout was last placed and owns a
 * responder built on itself. Layout calls onPlaced, which stores the coordinates.
 * attachedCoordinates hands them out only while they are still attached. The responder reads
 * composition locals through this node.
 */
package app.bringintoview

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ModifierLocalMap
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.modifier.modifierLocalMapOf
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.unit.IntSize

internal abstract class BringIntoViewNodeBase :
    Modifier.Node(),
    LayoutAwareModifierNode,
    ModifierLocalModifierNode,
    CompositionLocalConsumerModifierNode {

    var coordinates: LayoutCoordinates? = null

    val responder: BringIntoViewResponderImpl = BringIntoViewResponderImpl(this)

    override val providedValues: ModifierLocalMap
        get() = modifierLocalMapOf()

    /**
     * Yields null both before the first placement and after the stored coordinates have detached,
     * so callers never get coordinates that are no longer in the layout.
     */
    val attachedCoordinates: LayoutCoordinates?
        get() {
            val current = coordinates
            return if (current != null && current.isAttached) {
                current
            } else {
                null
            }
        }

    final override fun onRemeasured(size: IntSize) {
        // Nothing to do on remeasure.
    }

    final override fun onPlaced(coordinates: LayoutCoordinates) {
        this.coordinates = coordinates
    }
}
