package app.pds.icons

import androidx.compose.ui.graphics.painter.Painter

/**
 * Data class, so two wrappers holding equal painters compare equal.
 */
data class IconPainter(
    val painter: Painter
) {
    /** The painter, under the name the cart's services sheet reads. */
    val image: Painter get() = painter
}
