/*
 * Lets the user drag a snackbar layout vertically, never past its starting y against its gravity.
 * On release, a short touch becomes a click, a drag beyond half the layout height calls layout.b,
 * and anything else springs back to the start.
 */
package app.listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import cloud.galvenor.mobile_sdk.inapp.domain.models.InAppType
import cloud.galvenor.mobile_sdk.inapp.presentation.view.InAppConstraintLayout
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
internal class SnackbarDragListener(
    private val rightDY: Ref.FloatRef,
    private val snackBarType: InAppType.Snackbar,
    private val startingY: Ref.FloatRef,
    private val layout: InAppConstraintLayout,
) :
    View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent?,
    ): Boolean {
        return when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The offset between the view and the finger keeps the grab point fixed: a view at
                // 200 and a finger at 250 give -50, so a finger at 230 puts the view at 180.
                rightDY.element = view.y - event.rawY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // With TOP gravity, min blocks moving below the start; other gravities use max to
                // block moving above it.
                if (snackBarType.f.a.b == InAppType.Snackbar.Position.Gravity.VerticalGravity.TOP) {
                    view.animate()
                        .y(min(event.rawY + rightDY.element, startingY.element))
                        .setDuration(0)
                        .start()
                } else if (snackBarType.f.a.b != InAppType.Snackbar.Position.Gravity.VerticalGravity.TOP) {
                    view.animate()
                        .y(max(event.rawY + rightDY.element, startingY.element))
                        .setDuration(0)
                        .start()
                }
                true
            }
            MotionEvent.ACTION_UP -> {
                // A release under 100 ms after the down counts as a click and returns
                // performClick's result.
                if (event.eventTime - event.downTime < 100) {
                    layout.performClick()
                } else {
                    // Half the layout height uses integer division, so at 300 high a translation
                    // beyond 150 in either direction takes this branch.
                    if (view.translationY.absoluteValue > layout.height / 2) {
                        layout.b?.invoke()
                    } else {
                        view.animate()
                            .y(startingY.element)
                            .setDuration(100)
                            .start()
                    }
                    true
                }
            }
            else -> false
        }
    }
}
