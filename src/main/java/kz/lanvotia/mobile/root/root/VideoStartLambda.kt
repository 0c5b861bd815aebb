/*
 * Callback that sets the given background resource on the captured video view, then starts
 * playback.
 */
package kz.lanvotia.mobile.root.root

import kz.lanvotia.mobile.util.ScalableVideoView

internal class VideoStartLambda(
    private val view: ScalableVideoView,
    private val backgroundRes: Int,
) : () -> Unit {
    override fun invoke() {
        view.setBackgroundResource(backgroundRes)
        view.start()
    }
}
