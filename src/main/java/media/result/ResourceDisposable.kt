package media.result

import r6.ExoPlayerBuilder
import kotlinx.coroutines.DisposableHandle

/**
 * Освобождает [resource] при вызове [dispose]
 */
class ResourceDisposable(
        private val resource: ExoPlayerBuilder
) : DisposableHandle {
    /**
     * Releases the wrapped resource once it is no longer needed.
     */
    override fun dispose() {
        resource.release()
    }
}
