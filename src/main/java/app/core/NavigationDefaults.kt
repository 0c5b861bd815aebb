package app.core

import app.cache.CacheSlot

object NavigationDefaults {
    /**
     * Slot shared as the default for navigation caching.
     */
    val defaultSlot = CacheSlot(25)
    var enabled = true
}
