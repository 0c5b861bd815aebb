package media.result

import x1.Disposable

/**
 * Для обертывания плеера
 */
class PlayerDisposable(
        private val player: Player
) : Disposable {
    /**
     * Releases the wrapped player once it is no longer needed.
     */
    override fun dispose() {
        player.release()
    }
}
