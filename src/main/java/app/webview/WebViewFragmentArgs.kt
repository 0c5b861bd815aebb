/*
 * Holds the web view fragment's navigation arguments and rebuilds them from a Bundle. The target
 * URL is required, while the title defaults to empty.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val targetUrl: String,
    val title: String = "",
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The class loader is set first so the bundle unparcels its contents with this app's
            // classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __targetUrl : String
            if (bundle.containsKey("targetUrl")) {
                __targetUrl = bundle.getString("targetUrl") ?: throw IllegalArgumentException(
                        "Argument \"targetUrl\" is marked as non-null but was passed a null value."
                    )
            } else {
                // A missing or null targetUrl both throw IllegalArgumentException, so every
                // instance built here has a URL, though it may be empty.
                throw IllegalArgumentException(
                    "Required argument \"targetUrl\" is missing and does not have an android:defaultValue"
                )
            }

            val __title: String = if (bundle.containsKey("title")) {
                bundle.getString("title") ?: throw IllegalArgumentException(
                    "Argument \"title\" is marked as non-null but was passed a null value."
                )
            } else {
                ""
            }

            return WebViewFragmentArgs(__targetUrl, __title)
        }
    }
}
