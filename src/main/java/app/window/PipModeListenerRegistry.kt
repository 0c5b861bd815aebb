/*
 * Contract for adding and removing consumers that are handed a PipModeState when
 * picture-in-picture mode changes.
 */
package app.window

import androidx.core.util.Consumer

interface PipModeListenerRegistry {
    fun addOnPictureInPictureModeChangedListener(consumer: Consumer<PipModeState>)
    fun removeOnPictureInPictureModeChangedListener(consumer: Consumer<PipModeState>)
}
