package kz.lanvotia.mobile.root.root

import android.media.MediaPlayer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.util.ScalableVideoView

class VideoInfoListener(private val fragment: RootFragment, private val videoView: ScalableVideoView) :
    MediaPlayer.OnInfoListener {

    override fun onInfo(player: MediaPlayer, what: Int, extra: Int) = when (what) {
        MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
            fragment.lifecycleScope.launch {
                fragment.startVideoPlayback(videoView)
            }
            true
        }
        else -> false
    }
}
