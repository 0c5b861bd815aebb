/*
 * Opens a payment page from the "url" argument in a WebView whose page loading is handled by
 * PaymentWebViewClient. onCreate copies the argument into a field, and onViewCreated configures
 * the WebView and loads that address. The field must therefore be filled at creation, before the
 * view exists.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.payment

import android.os.Bundle
import android.view.View
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentElneDorPaymentWebviewBinding
import logging.logFragment
import ui.installment.webview.PaymentWebViewClient

class ElneDorPaymentWebViewFragment : BaseFragment(R.layout.fragment_elne_dor_payment_webview) {
    internal val binding by viewBinding(FragmentElneDorPaymentWebviewBinding::bind)

    /**
     * Defaults to an empty string and stays empty when no "url" argument is passed. In that case
     * loadUrl receives "".
     */
    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("url")?.let {
            url = it
        }
        val isFromProfile = arguments?.getBoolean("is_from_profile")
        val partnerCode = arguments?.getString("partnerCode")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logFragment()
        with(binding) {
            // The client gets this fragment instance, which ties page handling to this screen.
            binding.webView.webViewClient = PaymentWebViewClient(this@ElneDorPaymentWebViewFragment)
            webView.settings.loadsImagesAutomatically = true
            webView.settings.javaScriptEnabled= true
            webView.settings.setSupportZoom(true)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView.loadUrl(url)
        }

    }

}
