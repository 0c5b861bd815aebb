package video

import android.media.MediaPlayer

/**
 * A background video plays on a loop, without sound.
 */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.isLooping = true
        player.setVolume(0f, 0f)
    }
}
