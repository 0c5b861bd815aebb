/*
 * Reacts to a view's layout change in one of three ways, chosen by `kind` and applied to an
 * untyped `target` that each branch casts to what it needs. Kind 0 moves a showing popup of a
 * PlayerControlView when the view's size changes. Kind 1 posts deferred work for a
 * CarouselLayoutManager when any bound moves. Every other kind scrolls a MessageLogView to follow
 * a change in its bottom edge.
 */
package app.ui.click

import android.view.View
import androidx.media3.ui.PlayerControlView
import app.tasks5.ViewTarget
import com.google.android.material.carousel.CarouselLayoutManager
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import kotlin.math.abs

// Shared layout change listener; `kind` selects what to do with `target`.
class SwitchingLayoutChangeListener(
    val target: Any,
    val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                target as PlayerControlView
                // Compares sizes, not positions: a view moved from 0..100 to 10..110 keeps width
                // 100 and triggers nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    val popup = target.k
                    if (popup.isShowing) {
                        target.q()
                        // The x offset sets the popup's right edge `target.l` in from the target's
                        // right edge. The y offset is the popup's negated height minus the same
                        // `l`.
                        popup.update(
                            view,
                            target.width - popup.width - target.l,
                            -popup.height - target.l,
                            -1,
                            -1
                        )
                    }
                }
            }
            1 -> {
                (target as CarouselLayoutManager).let { layoutManager ->
                    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                        // Any bound change, even a move without a resize, queues the work to run
                        // after the current layout pass instead of during it.
                        view.post(ViewTarget(layoutManager, 12))
                    }
                }
            }
            else -> {
                (target as MessageLogView).apply {
                    if (!h) {
                        // Positive when the bottom edge moved up. For example, oldBottom 1000 and
                        // bottom 700 give 300, and the list scrolls by 300.
                        val bottomDiff = oldBottom - bottom
                        if (abs(bottomDiff) > 0) {
                            // A downward move scrolls by the full difference only if `g` holds at
                            // least as much. With a difference of -300 and `g` at -100, it scrolls
                            // by -100.
                            if (bottomDiff > 0 || abs(g.get()) >= abs(bottomDiff)) {
                                a.scrollBy(0, bottomDiff)
                            } else {
                                a.scrollBy(0, g.get())
                            }
                        }
                    }
                }
            }
        }
    }
}
