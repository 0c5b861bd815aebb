package app.window

import z4.b_2

/**
 * Lets callers subscribe to and unsubscribe from picture-in-picture mode changes.
 */
interface PipModeListenerRegistry {
    fun addOnPictureInPictureModeChangedListener(consumer: b_2<PipModeState>)
    fun removeOnPictureInPictureModeChangedListener(consumer: b_2<PipModeState>)
}
