package iw

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import webview.backUrlReached

/**
 * The external standard flow's payment page client: loading ends with the page; the payment's
 * success or failure address opens the SDK's page of that outcome.
 */
class ExternalWebViewClient(
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        isLoading.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        backUrlReached(activity, request?.url?.toString())
}
