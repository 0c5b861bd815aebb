/*
 * Graphics layer block that copies the current value of a float state into the layer's alpha.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class CursorAlphaBlock(
    private val alpha: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope): Unit {
        // The state is read each time the block runs.
        p1.alpha = alpha.value
        return Unit
    }
}
