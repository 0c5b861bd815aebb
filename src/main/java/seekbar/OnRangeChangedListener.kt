package seekbar

import kz.lanvotia.libraries.rangeseekbar.RangeSeekBar

/** Told by a RangeSeekBar when its knobs move and when a drag ends. */
interface OnRangeChangedListener {
    fun onRangeChanged(rsb: RangeSeekBar?, leftKnobsChanged: Boolean)

    fun onRangeValuesChanged(minRange: Float, maxRange: Float)

    fun onSeekStopped()
}
