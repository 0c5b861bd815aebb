package webclient

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import webview.backUrlReached

/**
 * The Google Pay web page's client: loading ends with the page; the payment's success or failure
 * address opens the SDK's page of that outcome.
 */
class PayWebViewClient(
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
    private val url: String?,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        isLoading.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        backUrlReached(activity, request?.url?.toString())
}
