/*
 * Lets the user drag a ComposeView floating button and, on release, snaps it to the nearer side
 * edge with its top kept in range. Each event goes to the GestureDetector first, so taps and
 * scrolls are still recognized during a drag. ACTION_DOWN writes the finger-to-view offset into
 * the shared FloatRef holders, and later events read it back.
 */
package app.ui3

import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Ref

class DragTouchListener(
  private val gestureDetector: GestureDetector,
  private val offsetX: Ref.FloatRef,
  private val view: ComposeView,
  private val offsetY: Ref.FloatRef,
  private val floatingButtonMargin: Float,
  private val topLimitBorder: Float
): View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        var retVal = true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Запоминаем сдвиг курсора в начале перетаскивания
                offsetX.element = (view.x - event.rawX)
                offsetY.element = (view.y - event.rawY)
            }
            MotionEvent.ACTION_MOVE -> {
                // Перемещаем кнопку в зависимости от сдвига курсора или пальца пользователя
                val x = event.rawX + offsetX.element
                val y = event.rawY + offsetY.element
                // A zero duration moves the view at once, so it follows the finger without lag.
                view
                    .animate()
                    .x(x)
                    .y(y)
                    .setDuration(0)
                    .start()
            }
            MotionEvent.ACTION_UP -> {
                val widthScreenDiv2 = (Resources.getSystem().displayMetrics.widthPixels / 2).toFloat()
                var coordinateX: Float
                var coordinateY = event.rawY + offsetY.element
                // The side is chosen from where the finger lifts. For example, on a 1080 px screen
                // rawX 300 gives x = margin, while rawX 800 with margin 16 and width 150 gives
                // 1080 - 16 - 150 = 914.
                if (event.rawX < widthScreenDiv2) {
                    coordinateX = floatingButtonMargin
                } else {
                    coordinateX =
                        (Resources.getSystem().displayMetrics.widthPixels - floatingButtonMargin) - view.width
                }

                // Y is clamped between topLimitBorder and screen height minus view.height.
                if (coordinateY < topLimitBorder) {
                    coordinateY = topLimitBorder
                } else if (coordinateY > Resources.getSystem().displayMetrics.heightPixels - view.height.toFloat()) {
                    coordinateY = Resources.getSystem().displayMetrics.heightPixels - view.height.toFloat()
                }

                view
                    .animate()
                    .x(coordinateX)
                    .y(coordinateY)
                    .setDuration(100)
                    .start()
            }
            else -> retVal = false
        }

        // Down, move and up return true. Other actions, such as ACTION_CANCEL, return false.
        return retVal
    }
}
