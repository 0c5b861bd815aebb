/*
 * Publishes sticker values from a ViewModel's coroutine scope through a shared flow. Each sticker
 * with a non-empty description is followed by a null 400 ms later.
 */
package kz.lanvotia.catalog.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.StickerPlp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class StickerDelegateImpl {
    private val _stickerEvents = MutableSharedFlow<StickerPlp?>()
    val stickerEvents get() = _stickerEvents

    // Emits the sticker, then clears it again after a short pause
    fun ViewModel.setStickerDescription(stickerPLP: StickerPlp) {
        // A sticker with an empty description emits nothing, so collectors get neither the sticker
        // nor the null that would clear it.
        if (stickerPLP.description.isNotEmpty()) {
            viewModelScope.launch {
                _stickerEvents.emit(stickerPLP)
                delay(400)
                _stickerEvents.emit(null)
            }
        }
    }
}
