package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import media.result.VideoResultEntity

/** A review's video as a preview tile: a dark tile with a play sign (the video itself plays in the gallery). */
@Composable
fun videoPreview(modifier: Modifier = Modifier, videoResult: VideoResultEntity) {
    Box(modifier.background(Color.Black), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.PlayArrow, contentDescription = videoResult.video.toString(), tint = Color.White)
    }
}
