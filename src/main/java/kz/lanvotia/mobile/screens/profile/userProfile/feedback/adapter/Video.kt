package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import media.result.VideoResultEntity

/** A review's video on a gallery page: a player with its controls, released when the page leaves. */
@Composable
fun video(modifier: Modifier = Modifier, mediaEntity: VideoResultEntity) {
    val context = LocalContext.current
    AndroidView(
        factory = {
            PlayerView(context).apply {
                player = ExoPlayer.Builder(context).build().apply {
                    setMediaItem(MediaItem.fromUri(mediaEntity.video))
                    prepare()
                }
            }
        },
        modifier = modifier,
        onRelease = { it.player?.release() }
    )
}
