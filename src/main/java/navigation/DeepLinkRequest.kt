package navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import logging.DebugLogger

/**
 * A navigation request for the app's deep link [uri] with [args] as its query parameters (the
 * destinations' <deepLink> patterns name them), e.g. lanvotia://userProfileFragment?refreshCart=false.
 */
fun deepLinkRequest(uri: String, args: Map<String, Any?>?): NavDeepLinkRequest {
    val builder = Uri.parse(uri).buildUpon()
    args?.forEach { (name, value) -> if (value != null) builder.appendQueryParameter(name, value.toString()) }
    return NavDeepLinkRequest.Builder.fromUri(builder.build()).build()
}

/** The screen leaves the screens' trail that it joined with DebugLogger.logScreen. */
fun Fragment.unregister() = DebugLogger.log("${javaClass.simpleName} closed")
