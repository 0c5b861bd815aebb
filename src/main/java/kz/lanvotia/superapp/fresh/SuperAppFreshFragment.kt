/*
 * Hosts the Fresh mini-app page in a Compose layout and gives that page a JavaScript bridge to
 * close the screen, ask for login, refresh its token, report its scroll position and open bills.
 * Bridge methods that show UI or navigate launch on lifecycleScope, which moves the work from the
 * WebView's bridge thread to the main thread. Login works in two steps: toLogin opens the
 * unauthorized dialog, and the "AUTH" result listener set in onViewCreated reloads the page when
 * that screen returns.
 */
package kz.lanvotia.superapp.fresh

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.resources4.R
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.superapp.fresh.check.ChooseCheck
import logging.DebugLogger

class SuperAppFreshFragment : BaseSuperAppFragment(R.layout.compose_layout) {

    override fun getSuperAppClient() = SuperAppClient.FRESH

    override val jsBridge = object {
        @JavascriptInterface
        fun closeWebView() {
            dismiss()
        }

        @JavascriptInterface
        fun toLogin() {
            lifecycleScope.launch {
                // The bundle marks the request as coming from a super app and passes the Fresh
                // client key.
                superAppNavigator.openUnauthorizedDialog(
                    this@SuperAppFreshFragment,
                    bundleOf(
                        "superApp" to true,
                        "client" to SuperAppClient.FRESH.key,
                    )
                )
            }
        }

        @JavascriptInterface
        fun refreshWebViewToken() {
            refreshToken()
        }

        @JavascriptInterface
        fun ScrollPositionY(value: Int) {
            // Touch is enabled only near the top of the page: a value of 0 or 9 gives true, and 10
            // gives false.
            savedTouchEnabled = value < 10
        }

        @JavascriptInterface
        fun showBillAndroid(billUrls: String) {
            lifecycleScope.launch {
                // Blank parts are dropped, so "a,,b" becomes two URLs. Exactly two URLs open a
                // chooser sheet, one URL opens directly, and any other count does nothing.
                val urls = billUrls.split(",").filter { url -> url.isNotBlank() }
                if (urls.size == 2) {
                    val dialog = PdsModalBottomSheetState(skipHalfExpanded = true)
                    showBottomSheet(dialog) { ChooseCheck(dialog, urls[0], urls[1]) { openPdf(it) } }
                } else if (urls.size == 1) {
                    openPdf(urls[0])
                }
            }
        }

        private fun openPdf(url: String) {
            val context = requireContext()
            val setFile =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))

            if (url.isNotBlank()) {
                // If no app can handle the URL, startActivity throws. The catch block logs the
                // error so the bridge call does not crash the app.
                try {
                    context.startActivity(setFile)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLogger.log(this)

        // If the layout has no compose view, nothing is rendered.
        view.findViewById<ComposeView>(R.id.compose)?.setPDSContent {
            WebView(
                modifier = Modifier
                    .padding(PaddingValues(start = 16.dp, top = 16.dp)),
                url = getStartUrl(),
                progressColor = PDSTheme.colors.backgrounds.primary,
            )
        }

        // Reload the page once the login screen returns a result.
        setFragmentResultListener("AUTH") { _, _ -> webView?.reload() }
    }
}
