package app.pds.icons

import androidx.compose.ui.graphics.painter.Painter

/**
 * Data class, so two wrappers holding equal painters compare equal.
 */
data class IconPainter(
    val painter: Painter
)
