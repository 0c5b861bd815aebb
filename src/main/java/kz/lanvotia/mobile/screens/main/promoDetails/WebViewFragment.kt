package kz.lanvotia.mobile.screens.main.promoDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.LinkerNavigator
import app.webview.WebViewFragmentClient
import com.google.android.material.snackbar.Snackbar
import core.FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.mobile.databinding.FragmentPaymentWebViewBinding
import kz.lanvotia.mobile.domain.GetLocalStorageDataUseCase

/**
 * A web page of the shop (navigation_lanvotia's webViewFragment, opened by links and promo banners):
 * the page at the "targetUrl" argument, found the way WebViewViewModel finds a promotion's page; a
 * link inside it goes where WebViewFragmentClient decides (an app screen, the browser or this view).
 * Its view is the plain web page with a progress line (fragment_payment_web_view).
 */
class WebViewFragment : FragmentInjector<FragmentPaymentWebViewBinding>(FragmentPaymentWebViewBinding::inflate) {

    val viewModel: WebViewViewModel by viewModels()

    @Inject
    lateinit var localStorageDataUseCase: GetLocalStorageDataUseCase

    @Inject
    lateinit var headersUseCase: GetHeadersUseCase

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewFragmentClient(this, localStorageDataUseCase.localStorageScript)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                viewModel.updateProgress(newProgress)
            }
        }
        viewModel.progress.observe(viewLifecycleOwner) { holder ->
            when (val state = holder.loadingState) {
                ProgressState.Done -> binding.pb.isGone = true
                is ProgressState.InProgress -> {
                    binding.pb.isVisible = true
                    binding.pb.progress = state.percent
                }
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show() }
        }
        viewModel.urlEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { url ->
                lifecycleScope.launch {
                    binding.webView.loadUrl(url, headersUseCase.getHeaders(GetHeadersUseCase.HeadersType.WEBVIEW, "4.0.38"))
                }
            }
        }
        viewModel.screenEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { screen ->
                LinkerNavigator.redirectNewScreen(findNavController(), screen, requireContext(), webViewFragment = this)
            }
        }
        if (savedInstanceState == null) {
            arguments?.getString("targetUrl")?.let(viewModel::getPromoById)
        }
    }
}
