package app.webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The promo web pages' client (WebViewFragmentClient, WebViewBottomSheetClient): each page the view
 * goes to gets the script [historyLoader] builds (GetLocalStorageDataUseCase's local storage entry)
 * run in it, built anew each time.
 */
open class WebViewClientWithFunction(private val historyLoader: () -> String) : WebViewClient() {

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        view?.evaluateJavascript(historyLoader(), null)
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
