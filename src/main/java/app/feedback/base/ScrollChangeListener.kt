package app.feedback.base

import android.view.View
import androidx.fragment.app.Fragment
import kz.lanvotia.ui.utils.recordScroll

/** The review form's scroll, reported as the product page's is. */
class ScrollChangeListener(private val fragment: Fragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        fragment.recordScroll(scrollY)
    }
}
