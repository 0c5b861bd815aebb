package draggable

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * The gestures on a draggable view (the shop's active-orders bubble): a scroll reports [onScroll],
 * a tap reports [onClick] with the view.
 */
class CartState(
    private val view: View,
    private val onScroll: () -> Unit,
    private val onClick: (View) -> Unit,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        onScroll()
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onClick(view)
        return true
    }
}
