/*
 * Shows the payment page whose URL comes from the navigation arguments in a WebView with
 * JavaScript, DOM storage and cookies turned on. Page progress from ProgressChromeClient is
 * written to the view model's progress LiveData, and the fragment observes it to show or hide its
 * progress bar. Load and SSL errors are posted to the view model's error LiveData. When the page
 * reaches the checkout result URL, either at page start or through an intercepted link, the web
 * view is hidden, the back stack is popped to the main fragment and the URL goes out in an
 * ACTION_VIEW intent. onStart and onStop switch the activity's soft-input mode while the fragment
 * is started.
 */
package kz.lanvotia.mobile.screens.checkout.profile.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import belnodex.ExpandableSheet
import common.BaseBindingFragment
import common.LoadingStateWrapper
import common.PaymentWebViewArgs
import event.Event
import javax.inject.Inject
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentPaymentWebViewBinding
import pro.userx.UserX
import app.snackbar.SnackBarController
import webview.ProgressChromeClient

class PaymentWebViewFragment :
    BaseBindingFragment(R.layout.fragment_payment_web_view),
    ExpandableSheet {

    val bottomNavVisible: Boolean = true

    /** The payment page takes the whole screen: checkout's bottom sheet stays hidden under it. */
    override fun isExpanded(): Boolean = false

    private val navArgs: PaymentWebViewArgs by navArgs()
    private val binding by viewBinding(FragmentPaymentWebViewBinding::bind)
    private val viewModel: PaymentWebViewViewModel by viewModels()

    @Inject
    lateinit var appManager: SnackBarController

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content debugging is turned on only for debuggable builds. The call is process-wide, so
        // it reaches every WebView in the app.
        if (requireActivity().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Finished hides the bar, and Progress shows it at the given percent, so Progress(42) sets
        // the bar to 42.
        viewModel.progress.observe(viewLifecycleOwner) {
            when (val state = it.content) {
                LoadingState.Finished -> binding.pb.isGone = true
                is LoadingState.Progress -> {
                    binding.pb.isVisible = true
                    binding.pb.progress = state.percent
                }
            }
        }
        with(binding.webView) {
            // Cache and history are wiped only on a fresh creation, not when the view is rebuilt
            // from saved state.
            if (savedInstanceState == null) {
                clearCache(true)
                clearHistory()
            }
            if (appManager.isSnackBarShown) {
                UserX.addSensitiveView(binding.webView)
            }
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.databasePath = requireContext().filesDir.absolutePath + "/databases"
            settings.mediaPlaybackRequiresUserGesture = false
            CookieManager.getInstance()?.run {
                acceptCookie()
                setAcceptThirdPartyCookies(binding.webView, true)
            }
            // Together with useWideViewPort, the page is laid out at its own viewport width and
            // then zoomed out to fit the screen.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    url ?: return
                    // This is a substring match, so a result URL with extra parameters also
                    // matches. popBackStack with inclusive set to false keeps mainFragment on the
                    // stack.
                    if (url.contains("https://www.shop.example/checkout?source=result")) {
                        binding.webView.isGone = true
                        findNavController().popBackStack(R.id.mainFragment, false)
                        startActivity(Intent(Intent.ACTION_VIEW).apply { this.data = url.toUri() })
                    }
                }

                // The SSL error cancels the load and, like other load errors, is posted to the view
                // model's error.
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    handler?.cancel()
                    error?.toString()?.let { viewModel.error.value = Event(it) }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    // Only errors that carry a description are posted. Each one is wrapped in a
                    // new Event.
                    error?.description?.toString()?.let { viewModel.error.value = Event(it) }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Returning true stops the WebView from loading the request. Returning false
                    // lets it load the original request URL, not newUrl.
                    request?.url?.toString()?.let { url ->
                        // The app's own link scheme is rewritten to the current host before matching.
                        val host = viewModel.replaceHostUseCase.getHostFromUrl()
                        val newUrl = url.replace("shop://", host)
                        return if (newUrl.contains("https://www.shop.example/checkout?source=result")) {
                            binding.webView.isGone = true
                            findNavController().popBackStack(R.id.mainFragment, false)
                            startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    this.data = newUrl.toUri()
                                },
                            )
                            true
                        } else {
                            false
                        }
                    }
                    // Requests without a URL are treated as handled.
                    return true
                }
            }

            // A reported 100 maps to Finished, which hides the bar. Any other value, such as 30,
            // becomes Progress(30).
            webChromeClient = ProgressChromeClient {
                viewModel.progress.value =
                    when (it) {
                        100 -> LoadingStateWrapper(LoadingState.Finished)
                        else -> LoadingStateWrapper(LoadingState.Progress(percent = it))
                    }
            }
        }
        // The URL is loaded after both clients are set, so the first page's callbacks reach them.
        // The same URL is loaded again whenever the view is recreated.
        binding.webView.loadUrl(navArgs.url)
    }

    /**
     * ADJUST_PAN is set while this fragment is started, so the keyboard pans the window instead of
     * resizing it over the page.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().window.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.apply {
            // The mode is reset to ADJUST_RESIZE, a fixed value, not whatever mode was in place
            // before onStart.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
