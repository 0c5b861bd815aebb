/*
 * Builds the WebView for the Google Pay page. The view is full size, its cache is cleared, and
 * JavaScript, DOM storage and script-opened windows are enabled. It is wired to PayWebViewClient
 * and PayWebChromeClient, which share the same url, activity and isLoading state. The url is
 * loaded only when non-null; otherwise the view stays blank.
 */
package kz.syraren.apay_android.ui.pages.googlepay.webview

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import webclient.PayWebChromeClient
import webclient.PayWebViewClient

internal class GooglePayWebViewFactory(
    private val url: String?,
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // clear cache
        clearCache(true)

        settings.apply {
            // settings
            javaScriptEnabled = true
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            loadWithOverviewMode = true
            // Together with the next line, this lets page scripts open new windows; WebView routes
            // those requests to the chrome client.
            setSupportMultipleWindows(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
        }

        webViewClient = PayWebViewClient(
            activity = activity,
            isLoading = isLoading,
            url = this@GooglePayWebViewFactory.url
        )
        // The chrome client is given this WebView itself as its view.
        webChromeClient = PayWebChromeClient(
            view = this,
            url = this@GooglePayWebViewFactory.url,
            activity = activity,
            isLoading = isLoading
        )

        // load
        if (this@GooglePayWebViewFactory.url != null) {
            loadUrl(this@GooglePayWebViewFactory.url)
        }
    }
}
