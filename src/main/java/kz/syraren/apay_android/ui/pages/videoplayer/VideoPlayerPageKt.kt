/*
 * Shows an Android player view for a URL, passing a shared loading flag to the view-creating
 * factory.
 */
package kz.syraren.apay_android.ui.pages.videoplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun VideoPlayerPage(url: String) {
    val loading = remember { mutableStateOf(true) }
    // The state object keeps its identity across recompositions, so only a changed url gives a new
    // factory.
    val factory = remember(loading, url) {
        createPlayerView(loading, url)
    }
    val update = remember(url) {
        updatePlayerView(url)
    }
    AndroidView(factory, update = update)
}
