/*
 * Holds the bottom-sheet web view's navigation arguments and rebuilds them from a Bundle, where
 * both keys are optional and default to empty strings.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewBottomSheetFragmentArgs(
    val targetUrl: String = "",
    val title: String = "",
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewBottomSheetFragmentArgs {
            bundle.classLoader = WebViewBottomSheetFragmentArgs::class.java.classLoader
            // A key that is present but holds null throws IllegalArgumentException instead of
            // defaulting. Only an absent key gives an empty string.
            val __targetUrl: String = if (bundle.containsKey("targetUrl")) {
                bundle.getString("targetUrl") ?: throw IllegalArgumentException(
                    "Argument \"targetUrl\" is marked as non-null but was passed a null value."
                )
            } else ""

            val __title: String = if (bundle.containsKey("title")) {
                bundle.getString("title") ?:
                throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else ""
            return WebViewBottomSheetFragmentArgs(__targetUrl, __title)
        }
    }
}
