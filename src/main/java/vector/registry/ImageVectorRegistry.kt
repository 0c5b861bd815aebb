package vector.registry

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds a shared [imageVector] instance.
 */
object ImageVectorRegistry {
    /**
     * Null until something assigns it, so every reader must handle null.
     */
    var imageVector: ImageVector? = null
}
