package kz.lanvotia.libraries.rangeseekbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A bar with two knobs that select a range between its bounds. rangeSeekBarState holds the left
 * knob's state at index 0 and the right one's at index 1.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** One knob's position, as a value between the bar's bounds. */
    class SeekBarState(val value: Float)

    private var minValue = 0f
    private var maxValue = 100f
    private var left = minValue
    private var right = maxValue

    val rangeSeekBarState: Array<SeekBarState>
        get() = arrayOf(SeekBarState(left), SeekBarState(right))

    /** A touch moves the nearer knob to the touched value. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        val value = minValue + (event.x / width).coerceIn(0f, 1f) * (maxValue - minValue)
        val leftKnob = kotlin.math.abs(value - left) <= kotlin.math.abs(value - right)
        if (leftKnob) left = value.coerceAtMost(right) else right = value.coerceAtLeast(left)
        return true
    }
}
