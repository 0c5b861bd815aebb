/*
 * Contract for adding and removing consumers that are handed a MultiWindowModeState when
 * multi-window mode changes.
 */
package app.window

import androidx.core.util.Consumer

interface MultiWindowModeListenerRegistry {
    fun addOnMultiWindowModeChangedListener(consumer: Consumer<MultiWindowModeState>)
    fun removeOnMultiWindowModeChangedListener(consumer: Consumer<MultiWindowModeState>)
}
