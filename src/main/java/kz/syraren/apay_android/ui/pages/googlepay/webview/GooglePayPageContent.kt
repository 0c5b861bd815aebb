/*
 * Composes the Google Pay web page inside a given ConstraintLayoutScope. A full-size column holds
 * an AndroidView built by GooglePayWebViewFactory from the url, activity and shared isLoading
 * state. A progress bar is composed after the column whenever isLoading is true. The WebView's
 * clients share isLoading, so flipping it recomposes this content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.syraren.apay_android.ui.pages.googlepay.webview

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kz.syraren.apay_android.ui.ui_components.progressBarView

private class GooglePayPageContent(
    private val activity: Activity,
    private val isLoading: MutableState<Boolean>,
    private val url: String?,
    private val scope: ConstraintLayoutScope,
    private val onRecompose: () -> Unit
) {
    @Composable
    fun Content() {
        // The hash is read before reset() so that any helper added during this pass shows up as a
        // difference at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The factory runs only when the view is first created. Update is a callback that does
            // nothing, so later recompositions leave the WebView untouched.
            AndroidView(
                factory = GooglePayWebViewFactory(
                    url,
                    activity,
                    isLoading
                ),
                modifier = Modifier,
                update = GooglePayPageWebViewCallback
            )
        }
        if (isLoading.value) {
            progressBarView()
        }
        // constraint helpers changed while composing the content
        if (scope.helpersHashCode != helpersHashCode) {
            // Tells the owner that the helpers differ from the previous pass.
            onRecompose()
        }
    }
}
