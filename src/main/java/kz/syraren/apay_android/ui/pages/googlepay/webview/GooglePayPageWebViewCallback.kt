/*
 * Update callback for the Google Pay AndroidView; it changes nothing.
 */
package kz.syraren.apay_android.ui.pages.googlepay.webview

import android.webkit.WebView

internal object GooglePayPageWebViewCallback:(WebView)->Unit{
    override fun invoke(p1: WebView) {
    }
}
