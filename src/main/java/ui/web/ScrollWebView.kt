package ui.web

import android.content.Context
import android.webkit.WebView

/**
 * Exposes the protected computeVerticalScrollRange; e.g. a range of 3000 and a height of 1000
 * leave 2000.
 */
class ScrollWebView(context: Context) : WebView(context) {
    /**
     * Returns the vertical scroll range minus the view's height (in pixels).
     */
    fun getRemainingScrollRange(): Int = computeVerticalScrollRange() - height
}
