package webview

import webui.JavaScriptWebView

/**
 * Opens [url] in the page, whose sign-in travels in the cookies the screen sets; the page already
 * shown is not loaded again (the screen hands its URL over on every recomposition).
 */
fun JavaScriptWebView.loadAuthorizedUrl(url: String) {
    if (this.url != url) loadUrl(url)
}
