/*
 * Stateless singleton that stops playback on whichever video view it is given.
 */
package kz.lanvotia.mobile.root.root

import kz.lanvotia.mobile.util.ScalableVideoView

internal object VideoStopLambda : (ScalableVideoView) -> Unit {
    override fun invoke(view: ScalableVideoView) {
        view.stopPlayback()
    }
}
