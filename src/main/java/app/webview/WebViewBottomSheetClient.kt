/*
 * Sends every link the bottom-sheet web view tries to open through the fragment. A redirect
 * handler gets the first chance, and unhandled URLs go to the view model for parsing. Load errors
 * are posted to the view model's error event.
 */
package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.event.Event
import app.webclient.WebViewClientWithFunction
import kz.lanvotia.mobile.screens.main.promoDetails.handleRedirect
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment

class WebViewBottomSheetClient(private val fragment: WebViewBottomSheetFragment, historyLoader: () -> String): WebViewClientWithFunction(
    historyLoader
) {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true cancels the WebView's own navigation, so a request without a URL is
        // blocked too.
        val urlString = request?.url?.toString() ?: return true

        with(fragment) {
            // An empty back-forward list means nothing has been recorded yet, and the redirect
            // handler receives this as a flag.
            val webViewHistoryEmpty = webView.copyBackForwardList().size == 0
            if(!handleRedirect(this, urlString, webViewHistoryEmpty)) {
                viewModel.parseUrl(urlString)
            }
        }

        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val errorDescription = error?.description?.toString() ?: return
        fragment.viewModel.errorEvent.value = Event(errorDescription)
    }
}
