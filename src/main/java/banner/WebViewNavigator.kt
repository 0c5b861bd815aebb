/*
 * Navigates to the web view destination, passing id as its target URL along with the title; the
 * object only forwards for callers that hold a fragment.
 */
package banner

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

fun Fragment.openWebView(id: String, title: String) {
    findNavController().navigate(R.id.webViewFragment, bundleOf("targetUrl" to id, "title" to title))
}

/** openWebView as the older main page calls it. */
object WebViewNavigator {
    fun openWebView(fragment: Fragment, id: String, title: String) = fragment.openWebView(id, title)
}
