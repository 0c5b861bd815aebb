package webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import sdk.config.SdkConfig
import sdk.config.openError
import sdk.config.openSuccess
import kz.syraren.apay_android.data.constant.ErrorsCode

/**
 * The 3-D Secure page's client: the spinner shows while a page loads; when the bank sends the
 * payer back to the payment's success or failure address, the SDK's success or error page opens
 * instead.
 */
class AcquiringWebViewClient(
    private val activity: Activity,
    private val loadingState: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingState.value = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        loadingState.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        backUrlReached(activity, request?.url?.toString())
}

/** Opens the success or error page when the url is the payment's success or failure address. */
internal fun backUrlReached(activity: Activity, url: String?): Boolean = when {
    url == null -> false
    url.startsWith(SdkConfig.successUrl) -> {
        openSuccess(activity)
        true
    }
    url.startsWith(SdkConfig.failureUrl) -> {
        openError(ErrorsCode.error_1.code, activity)
        true
    }
    else -> false
}
