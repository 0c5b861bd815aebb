package kz.syraren.apay_android.ui.pages.videoplayer

import android.content.Context
import android.net.Uri
import android.widget.VideoView
import androidx.compose.runtime.MutableState

/** The video page's player: a VideoView that starts once prepared and then clears [loading] ([url] is set by the update). */
internal fun createPlayerView(loading: MutableState<Boolean>, url: String): (Context) -> VideoView = { context ->
    VideoView(context).apply {
        setOnPreparedListener {
            loading.value = false
            start()
        }
    }
}

/** Points the player at [url]. */
internal fun updatePlayerView(url: String): (VideoView) -> Unit = { view ->
    view.setVideoURI(Uri.parse(url))
}
