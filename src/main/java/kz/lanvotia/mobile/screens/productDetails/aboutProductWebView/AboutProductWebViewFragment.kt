/*
 * Shows a product's about page in a Compose web view inside the fragment. The page URL comes from
 * the fragment arguments, the base URL comes from the view model's session manager environment,
 * and a click in the view pops the back stack.
 */
package kz.lanvotia.mobile.screens.productDetails.aboutProductWebView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.productDetails.aboutProductWebView.viewmodel.AboutProductWebViewViewModel
import base.BaseFragment
import result.HostUtils

class AboutProductWebViewFragment : BaseFragment() {

    /**
     * Lazy, so the arguments are first read during composition, after the fragment has them. A
     * missing key does not throw and yields the fallback.
     */
    private val aboutUrl: String by lazy { requireArguments().getString(KEY_ABOUT_URL) ?: "" }
    private val viewModel by viewModels<AboutProductWebViewViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                PDSTheme {
                    // The session's token goes as a cookie of the store's site.
                    AboutWebView(
                        aboutUrl = aboutUrl,
                        webViewUrl = HostUtils.baseUrl(viewModel.sessionManager.getEnvironment()),
                        onClick = { findNavController().popBackStack() }
                    )
                }
            }
        }

    companion object {
        /**
         * The arguments bundle must carry the page URL under this key.
         */
        private const val KEY_ABOUT_URL = "aboutUrl"
    }
}
