/*
 * Plays a video bundled in the app assets, muted and without controls, filling the screen below a
 * top padding. One remembered PlayerView is shared by two parts. The AndroidView factory builds an
 * ExoPlayer, loads the asset, starts playback and attaches the player. A LaunchedEffect keyed on
 * `play` then plays or pauses that player. onRelease frees the player when the view leaves
 * composition.
 */
package kz.lanvotia.ui.video

import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.google.common.collect.ImmutableList
import logging.CrashLogger
import androidx.media3.exoplayer.ExoPlayer
import theme.getActivity
import theme.getColors

@Composable
fun Video(
    video: String,
    topPadding: Float,
    play: Boolean = true,
) {
    // The activity is the context for both the PlayerView and the ExoPlayer.
    val context = getActivity()
    // Lazy so the view is built on first access, which may come from the effect before the factory
    // runs; the lazy is remembered across recompositions.
    val playerView =
        remember { lazy {
            PlayerView(context, null).apply {
                layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
            }
        } }

    // This reruns each time `play` changes. If the factory has not attached a player yet, `player`
    // is null and the safe calls do nothing.
    LaunchedEffect(play) {
        val player = playerView.value.player

        if (play) {
            player?.play()
        } else {
            player?.pause()
        }
    }

    // The box fills the screen with a background colour, so the padded strip above the video shows
    // that colour.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(getColors().specialColors.gosCert, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // RESIZE_MODE_ZOOM scales the video to fill the view and crops whatever overflows, rather
        // than letting it be cut off.
        AndroidView(
            factory = {
                val playerView = playerView.value
                val player =
                    ExoPlayer
                        .Builder(context)
                        .build()
                playerView.useController = false
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // Muted playback
                player.volume = 0.0f
                try {
                    player.setMediaItems(
                        ImmutableList.of(
                            MediaItem.fromUri(Uri.parse("asset:///$video")),
                        ),
                    )
                } catch (e: Exception) {
                    // If setting the media fails, the exception is only logged, and prepare and
                    // play still run.
                    CrashLogger.getInstance().recordException(e)
                }
                player.prepare()
                player.play()
                playerView.player = player
                playerView
            },
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = topPadding.dp),
            onRelease = {
                it.player?.release()
            },
            update = {
            },
        )
    }
}
