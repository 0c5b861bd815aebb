package kz.syraren.apay_android.ui.pages.googlepay.webview

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kz.syraren.apay_android.ui.ui_components.progressBarView

/**
 * Google Pay's web page (the merchant's button address): the page in a web view, with the loading
 * over it until the page has loaded.
 */
@Composable
fun GooglePayPage(url: String?) {
    val activity = LocalContext.current as Activity
    val isLoading = remember { mutableStateOf(true) }
    AndroidView(
        factory = GooglePayWebViewFactory(url, activity, isLoading),
        modifier = Modifier.fillMaxSize(),
        update = GooglePayPageWebViewCallback
    )
    if (isLoading.value) {
        progressBarView()
    }
}
