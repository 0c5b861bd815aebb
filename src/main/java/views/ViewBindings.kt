package views

import android.graphics.Rect
import android.view.View

/** View checks under the name the product page's scroll listener calls. */
object ViewBindings {
    /** Whether some part of [view] shows within its parents' visible area. */
    @JvmStatic
    fun isVisible(view: View): Boolean = view.getLocalVisibleRect(Rect())
}
