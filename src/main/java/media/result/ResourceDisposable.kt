/*
 * Adapts an ExoPlayer to a coroutine DisposableHandle, releasing the player whenever dispose is
 * called.
 */
package media.result

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.DisposableHandle

/**
 * Освобождает [resource] при вызове [dispose]
 */
class ResourceDisposable(
        private val resource: ExoPlayer
) : DisposableHandle {
    override fun dispose() {
        resource.release()
    }
}
