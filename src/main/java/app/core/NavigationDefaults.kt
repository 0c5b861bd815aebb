package app.core

import app.cache.CacheSlot
import config.BuildConfigFlags

object NavigationDefaults {
    /**
     * Slot shared as the default for navigation caching.
     */
    val defaultSlot = CacheSlot(25)
    var enabled = true

    /** A development build: the opposite of BuildConfigFlags.isProd. */
    val isDev: Boolean
        get() = !BuildConfigFlags.isProd
}
