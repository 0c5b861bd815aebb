package media.result

import r6.ExoPlayerBuilder
import x1.Disposable

/**
 * Освобождает [resource] при вызове [dispose]
 */
class ResourceDisposable(
        private val resource: ExoPlayerBuilder
) : Disposable {
    /**
     * Releases the wrapped resource once it is no longer needed.
     */
    override fun dispose() {
        resource.release()
    }
}
