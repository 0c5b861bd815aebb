package draggable

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Drags [view] up and down inside its parent, keeping [minTopMargin] px below the parent's top and
 * [minBottomMargin] px above its bottom; every event also goes to [detector] (taps, scrolls).
 * [touchLastY] and [viewLastY] hold the finger's and the view's y where the drag began.
 */
class CartItem2(
    private val detector: GestureDetector,
    private val touchLastY: Ref.FloatRef,
    private val view: View,
    private val viewLastY: Ref.FloatRef,
    private val minBottomMargin: Float,
    private val minTopMargin: Float,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchLastY.element = event.rawY
                viewLastY.element = view.y
            }
            MotionEvent.ACTION_MOVE -> {
                val parentHeight = (view.parent as? View)?.height ?: return true
                val maxY = parentHeight - view.height - minBottomMargin
                val y = viewLastY.element + (event.rawY - touchLastY.element)
                view.y = y.coerceAtMost(maxY).coerceAtLeast(minTopMargin)
            }
        }
        return true
    }
}
