/*
 * Waits 300 ms, then clears the video view's background using resource 0.
 */
package kz.lanvotia.mobile.root.root

import kotlinx.coroutines.delay
import kz.lanvotia.mobile.util.ScalableVideoView

internal suspend fun resetVideoBackground(view: ScalableVideoView) {
    delay(300L)
    view.setBackgroundResource(0)
}
