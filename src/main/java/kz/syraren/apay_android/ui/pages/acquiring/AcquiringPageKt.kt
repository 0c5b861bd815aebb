/*
 * Shows a full-screen WebView that opens the acquiring URL, with a toolbar on top and a progress
 * spinner over it. The isLoading state is created here and handed to AcquiringWebViewClient, and
 * the spinner reads that state on recomposition. Both the system back press and the toolbar's
 * cancel icon set exitState, which brings up InitDialogExit, and the dialog's callback clears it
 * again.
 */
package kz.syraren.apay_android.ui.pages.acquiring

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import app.product.AppIcons
import webview.AcquiringWebViewClient
import kz.syraren.apay_android.ui.pages.dialogs.InitDialogExit
import kz.syraren.apay_android.ui.ui_components.BackHandler
import kz.syraren.apay_android.ui.ui_components.progressBarView
import kz.syraren.apay_android.ui.ui_components.ViewToolbar
import sdk.config.SdkConfig

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AcquiringPage(acquiringUrl: String?) {
    // The cast requires the page to be hosted directly by an Activity; any other context type
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    // Starts true so the spinner shows before the first page event.
    val isLoading = remember { mutableStateOf(true) }
    val exitState = remember { mutableStateOf(false) }
    BackHandler { exitState.value = true }
    ConstraintLayout {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Clears the cache before the first load so the page is fetched from the
                        // network.
                        this.clearCache(true)
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        webChromeClient = WebChromeClient()
                        webViewClient = AcquiringWebViewClient(
                            activity = activity,
                            loadingState = isLoading,
                        )
                        // A null URL leaves the WebView blank.
                        acquiringUrl?.let { loadUrl(it) }
                    }
                },
                update = {}
            )
        }

        ViewToolbar(
            title = "",
            onBackClick = { exitState.value = true },
            icon = AppIcons.cancel,
        )

        // Loading with isProcessing false shows the spinner; loading with isProcessing true shows
        // none.
        when {
            (isLoading.value && !SdkConfig.isProcessing) -> progressBarView()
            else -> {}
        }
    }
    // The dismiss callback sets exitState back to false, which removes the dialog on the next
    // recomposition.
    if (exitState.value) InitDialogExit { exitState.value = false }
}
