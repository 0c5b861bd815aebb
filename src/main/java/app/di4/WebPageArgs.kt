package app.di4

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import kz.lanvotia.mobile.R

/** The way to the app's web view screen with its page [targetUrl] under [title]. */
data class WebPageArgs(val targetUrl: String, val title: String) : NavDirections {
    override val actionId get() = R.id.action_global_webViewFragment
    override val arguments get() = bundleOf("targetUrl" to targetUrl, "title" to title)
}
