package app.window

import z4.b_2

/**
 * Lets callers subscribe to and unsubscribe from multi-window mode changes.
 */
interface MultiWindowModeListenerRegistry {
    fun addOnMultiWindowModeChangedListener(consumer: b_2<MultiWindowModeState>)
    fun removeOnMultiWindowModeChangedListener(consumer: b_2<MultiWindowModeState>)
}
