package webui

import android.view.View
import superapp.BaseBindingFragment

/**
 * A web page scrolled away from its top keeps its sheet from following drags when the top is
 * touched; back at its top, the sheet follows them again.
 */
class ScrollChangeListener(private val fragment: BaseBindingFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.savedTouchEnabled = scrollY == 0
    }
}
