/*
 * Drives the payment WebView screen: it shows the fragment's progress view while a page loads and
 * hides it once loading finishes. It also intercepts two custom-scheme URLs that report the
 * payment result, navigating to the user profile on success and to the failure screen on failure,
 * while every other URL loads normally.
 */
package ui.installment.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.elneDor.payment.ElneDorPaymentWebViewFragment

class PaymentWebViewClient(private val fragment: ElneDorPaymentWebViewFragment) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        with(fragment) {
            binding.progress.root.isVisible = false
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        with(fragment) {
            binding.progress.root.isVisible = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null" here, which matches neither case, so the WebView
        // handles it.
        val clientUri = request?.url.toString()
        return when {
            clientUri == "shopapp://payment.example/success/" -> {
                // Returning true stops the WebView from trying to load the custom scheme itself.
                fragment.findNavController().navigate(R.id.action_elneDorPaymentWebView_to_userProfileFragment)
                true
            }
            clientUri == "shopapp://payment.example/failure/" -> {
                fragment.findNavController().navigate(R.id.action_elneDorPaymentWebView_to_paymentFailureFragment)
                true
            }
            else -> false
        }
    }
}
