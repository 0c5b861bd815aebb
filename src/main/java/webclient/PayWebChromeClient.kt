package webclient

import android.app.Activity
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * The Google Pay web page's chrome client: a window the page opens (its payment sheet) loads in the
 * same view, showing the loading until the page has loaded.
 */
class PayWebChromeClient(
    private val view: WebView,
    private val url: String?,
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        isLoading.value = newProgress < 100
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        val popup = WebView(activity)
        popup.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let { this@PayWebChromeClient.view.loadUrl(it.toString()) }
                return true
            }
        }
        transport.webView = popup
        resultMsg.sendToTarget()
        return true
    }
}
