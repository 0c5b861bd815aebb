/*
 * Shows an HTML document from the fragment arguments in a WebView, and sends the back button up
 * the navigation stack. onCreate copies the "html" argument into a field and registers a back
 * callback. onViewCreated then sets up the WebView with DocumentWebViewClient and loads that
 * markup, so it relies on onCreate having run first. Through ExpandableSheet the screen reports
 * that it is not expanded.
 */
package kz.lanvotia.mobile.screens.profile.elneDor.details.document

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import belnodex.ExpandableSheet
import installmentdocument.DocumentWebViewClient
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentElneDorDocumentWebviewBinding

class ElneDorDocumentWebViewFragment : BaseFragment(R.layout.fragment_elne_dor_document_webview),
    ExpandableSheet {
    /**
     * Set from the "html" argument in onCreate. It stays null when the argument is absent, and
     * onViewCreated then loads an empty string instead.
     */
    private var html: String? = null
    private val binding by viewBinding(FragmentElneDorDocumentWebviewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        arguments?.getString("html")?.let {
            html = it
        }

        // Created enabled, so it handles every back press while the fragment is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }

        // Using the fragment as the lifecycle owner removes the callback when the fragment is
        // destroyed, so it cannot outlive this screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            webView.webViewClient = DocumentWebViewClient(this@ElneDorDocumentWebViewFragment)
            webView.settings.loadsImagesAutomatically = true
            webView.settings.javaScriptEnabled= true
            webView.settings.setSupportZoom(true)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Base URL and history URL are both null. With no "html" argument this loads "" and
            // shows a blank page rather than failing.
            webView.loadDataWithBaseURL(null, html?:"", "text/html", "UTF-8", null)
        }
    }
    /**
     * Always returns false.
     */
    override fun isExpanded(): Boolean = false

    companion object
}
