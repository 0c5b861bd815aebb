/*
 * Hosts the Airba page in a Compose WebView inside a bottom-sheet-style fragment with rounded top
 * corners. It also gives the page a small JavaScript bridge. The page can ask to log in, refresh
 * its token or close the sheet. A login request opens the unauthorized dialog, tagged with the
 * superApp flag and the Airba client key. When an "AUTH" fragment result comes back, the existing
 * WebView reloads the environment's Airba URL through the authorized loader.
 */
package kz.lanvotia.superapp.airba

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import resources.R
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.domain.SuperAppClient
import debug.DebugLogger
import result.HostUtils
import webview.loadAuthorizedUrl

class SuperAppAirbaFragment : BaseSuperAppFragment(R.layout.compose_layout) {

    override fun getSuperAppClient() = SuperAppClient.AIRBA

    /**
     * A getter rather than an initializer, so navigation is read on each access and not when this
     * property would be set up.
     */
    override val jsBridge: Any get() = navigation

    // Methods callable from the page's JavaScript
    private val navigation = object {
        @JavascriptInterface
        fun toLogin() {
            // JavascriptInterface calls arrive on a WebView background thread, so the dialog is
            // opened from lifecycleScope, which runs on the main thread and is tied to the
            // fragment's lifecycle.
            lifecycleScope.launch {
                superAppNavigator.openUnauthorizedDialog(
                    this@SuperAppAirbaFragment,
                    bundleOf(
                        "superApp" to true,
                        "client" to SuperAppClient.AIRBA.key,
                    )
                )
            }
        }

        @JavascriptInterface
        fun refreshWebViewToken() = refreshToken()

        @JavascriptInterface
        fun closeWebView() = dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DebugLogger.register(this)

        // The safe call means nothing is rendered if the layout has no compose view.
        view.findViewById<ComposeView>(R.id.compose)?.setPDSContent {
            WebView(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                url = getStartUrl(),
                progressColor = PDSTheme.colors.background.primary,
            )
        }

        // Reload the page with the current token after an AUTH result
        setFragmentResultListener("AUTH") { _, _ ->
            webView?.run {
                // Skipped silently when webView is null.
                loadAuthorizedUrl(HostUtils.airbaUrl(sessionManager.getEnvironment()))
            }
        }
    }
}
