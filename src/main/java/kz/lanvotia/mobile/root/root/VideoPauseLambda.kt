/*
 * Callback that pauses the captured video view each time it runs.
 */
package kz.lanvotia.mobile.root.root

import kz.lanvotia.mobile.util.ScalableVideoView

internal class VideoPauseLambda(
    private val view: ScalableVideoView,
) : () -> Unit {
    override fun invoke() {
        view.pause()
    }
}
