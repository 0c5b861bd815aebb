/*
 * Intercepts every navigation in the fragment's web view. The redirect handler gets the first
 * chance, other URLs are parsed by the view model, and the WebView never loads them itself.
 * Visited-history updates can also reach the parser, and load errors are posted to the view
 * model's error event.
 */
package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.event.Event
import app.webclient.WebViewClientWithFunction
import kz.lanvotia.mobile.screens.main.promoDetails.handleRedirect
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment
import kz.lanvotia.mobile.util.isLanvotiaUrl

class WebViewFragmentClient(
    private val fragment: WebViewFragment,
    historyLoader: () -> String
): WebViewClientWithFunction(historyLoader) {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A request without a URL is also cancelled by returning true.
        val urlString = request?.url?.toString() ?: return true

        with(fragment) {
            // Empty history means no page has been recorded yet, and the redirect handler receives
            // this as a flag.
            val webViewHistoryEmpty = binding.webView.copyBackForwardList().size == 0
            if(!handleRedirect(this, urlString, webViewHistoryEmpty)) {
                viewModel.parseUrl(urlString)
            }
        }

        return true
    }

    /**
     * Page changes that never go through shouldOverrideUrlLoading, such as in-page navigation, are
     * parsed here, but only for Lanvotia URLs containing "superapp".
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        if (url != null && url.isLanvotiaUrl() && url.contains("superapp")) {
            fragment.viewModel.parseUrl(url)
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Errors without a description are dropped.
        val errorDescription = error?.description?.toString() ?: return
        fragment.viewModel.errorEvent.value = Event(errorDescription)
    }
}
