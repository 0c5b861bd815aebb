/*
 * Adapts a media3 Player to DisposableHandle, so disposing the handle releases the player.
 */
package media.result

import androidx.media3.common.Player
import kotlinx.coroutines.DisposableHandle

/**
 * Для обертывания плеера
 */
class PlayerDisposable(
        private val player: Player
) : DisposableHandle {
    override fun dispose() {
        player.release()
    }
}
