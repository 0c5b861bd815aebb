/*
 * Builds a graphics-layer block that sets translationY from scrollOffset, reading it anew on each
 * run.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density

private fun subToolbarLayer(density: Density, scrollOffset: () -> Int): GraphicsLayerScope.() -> Unit {
    return {
        val scroll = scrollOffset()
        // The value goes from pixels to dp and back, so 120 at density 2 gives 60 dp and then 120.
        translationY = with(density) { scroll.toDp() }.toPx()
    }
}
