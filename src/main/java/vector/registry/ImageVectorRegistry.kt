package vector.registry

import vector.core.ImageVector

/**
 * Holds a shared [imageVector] instance.
 */
object ImageVectorRegistry {
    /**
     * Null until something assigns it, so every reader must handle null.
     */
    var imageVector: vector.core.ImageVector? = null
}
