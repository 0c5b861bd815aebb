/*
 * Forwards scroll and confirmed single-tap gestures to the two given callbacks; the tap callback
 * receives the ComposeView.
 */
package app.ui3

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView

class TapScrollListener(
  private val view: ComposeView,
  private val onScroll: () -> Unit,
  private val onTap: (v: View) -> Unit
): GestureDetector.SimpleOnGestureListener(){
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        onScroll.invoke()
        // Returns the base class result, which is false for SimpleOnGestureListener.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        onTap.invoke(view)
        return super.onSingleTapConfirmed(e)
    }
}
