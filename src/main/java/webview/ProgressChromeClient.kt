package webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Hands each loading progress (0-100) of the page to [onProgress].
 */
class ProgressChromeClient(private val onProgress: (Int) -> Unit) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgress(newProgress)
    }
}
