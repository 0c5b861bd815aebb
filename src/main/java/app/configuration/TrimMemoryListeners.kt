package app.configuration

import androidx.core.util.Consumer

/**
 * An object to which trim-memory listeners can be added.
 */
interface TrimMemoryListeners {
    /**
     * Listeners receive the trim-memory level as an Int.
     */
    fun addOnTrimMemoryListener(listener: Consumer<Int>)
    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
