package video

import android.media.MediaPlayer
import timber.log.Timber

/**
 * A background video that cannot play is left out: the error is logged and counted as handled,
 * so no dialog is shown over the screen.
 */
class VideoErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        Timber.w("background video failed: what=%d extra=%d", what, extra)
        return true
    }
}
