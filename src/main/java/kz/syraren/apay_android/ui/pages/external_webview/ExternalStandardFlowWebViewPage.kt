/*
 * Renders a Compose screen that hosts a JavaScript-enabled WebView, shows a progress bar over it
 * while loading, and turns back presses into an exit confirmation. Loading state is shared with
 * ExternalWebViewClient, and a separate flag drives the exit dialog.
 */
package kz.syraren.apay_android.ui.pages.external_webview

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import iw.ExternalWebViewClient
import kz.syraren.apay_android.ui.pages.dialogs.InitDialogExit
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.progressBarView
import sdk.config.SdkConfig

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ExternalStandardFlowWebViewPage(url: String?) {
    // The cast requires the page to be hosted in an Activity context, because
    // ExternalWebViewClient takes that Activity.
    val activity = LocalContext.current as Activity

    // Starts true, so the spinner shows before any page event; nothing here sets it false, so
    // hiding the spinner is up to the client given this state.
    val isLoading = remember { mutableStateOf(true) }

    val isExitShowed = remember { mutableStateOf(value = false) }
    // Back presses only raise the flag, and leaving the screen is left to the exit dialog.
    BackHandler { isExitShowed.value = true }

    ConstraintLayout {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {

            // WebView with settings
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        // Settings
                        clearCache(true)
                        // The cache was cleared just above, so each new view starts without cached
                        // resources; JavaScript and DOM storage are on for the loaded site.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                        settings.loadWithOverviewMode = true
                        // Together these honour the page's viewport meta tag and start zoomed out
                        // so the page width fits the screen.
                        settings.useWideViewPort = true

                        webChromeClient = WebChromeClient()
                        webViewClient =
                            ExternalWebViewClient(
                                activity = activity,
                                isLoading = isLoading
                            )

                        // Load the URL if provided
                        if (url != null) {
                            // Loaded only once, in the factory; the update block is empty, so a
                            // new url on recomposition doesn't reload, and null leaves the view
                            // blank.
                            loadUrl(url)
                        }
                    }
                },
                update = {
                }
            )

        }

        // Drawn after the Column so it overlays the web view; it stays hidden while
        // SdkConfig.isProcessing is true, whatever the load state.
        if (isLoading.value && !SdkConfig.isProcessing) {
            progressBarView()
        }
    }

    if (isExitShowed.value) {
        // Closing the dialog via onDismissRequest resets the flag so the next back press can show it again.
        InitDialogExit(
            onDismissRequest = { isExitShowed.value = false }
        )
    }
}
