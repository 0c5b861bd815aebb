/*
 * Shows a product description screen: an app bar whose back button calls onClick, above a web page
 * that appears only once the view model reports a Loaded state. AboutWebView builds a lifecycle
 * observer from its view model and attaches it to the fragment's view lifecycle, detaching it when
 * the composable leaves composition. ProductAboutWebView collects the view model's uiState,
 * renders nothing until it is Loaded, then creates a WebView, sets or clears the access-token
 * cookie for the cookie URL, and loads aboutUrl with the state's headers.
 */
package kz.lanvotia.mobile.screens.productDetails.aboutProductWebView

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import app.designicons.ArrowIcons
import app.pds.icons.IconColor
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.AppBar
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewState
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewViewModel
import observers.WebViewLifecycleObserver

/**
 * webViewUrl is never loaded; it is only the URL the access-token cookie is set for, while
 * aboutUrl is the page shown.
 */
@Composable
fun Fragment.AboutWebView(
    aboutUrl: String,
    webViewUrl: String,
    onClick: () -> Unit = {},
    model: WebViewViewModel = hiltViewModel(),
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AppBar(
            title = {
                Text(
                    text = stringResource(id = R.string.description),
                    color = PDSTheme.colors.text.title,
                    style = PDSTheme.typography.bold.headline
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        onClick.invoke()
                    },
                    modifier = Modifier.padding(12.dp)
                ) {
                    renderIcon(icon = ArrowIcons.getLeft(), color = IconColor.grey65)
                }
            },
            backgroundColor = PDSTheme.colors.surface.toolbar
        )
        // model is not forwarded here, so ProductAboutWebView gets its view model through its own
        // hiltViewModel() default.
        ProductAboutWebView(aboutUrl = aboutUrl, cookieUrl = webViewUrl)
    }
    // Keyed on viewLifecycleOwner: if the fragment's view lifecycle owner changes, onDispose
    // removes the observer from the old lifecycle before a new observer is added to the new one,
    // so no observer stays registered after this composable is gone.
    DisposableEffect(key1 = viewLifecycleOwner) {
        val observer = WebViewLifecycleObserver(model)
        viewLifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            viewLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ColumnScope.ProductAboutWebView(
    aboutUrl: String,
    cookieUrl: String,
    model: WebViewViewModel = hiltViewModel()
) {
    // Starting from Idle means the first composition shows only the app bar until the flow emits a
    // Loaded state.
    val uiState = model.uiState.collectAsState(initial = WebViewState.Idle).value
    if (uiState is WebViewState.Loaded) {
        // weight(1f) gives the page whatever height the Column has left below the app bar.
        BoxWithConstraints(modifier = Modifier.weight(1f)) {
            // Fill a bounded dimension, wrap an unbounded one
            val widthModifier =
                if (constraints.hasBoundedWidth) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            val heightModifier =
                if (constraints.hasBoundedHeight) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            // The factory runs only when the view is first created, and there is no update block,
            // so a later Loaded value with a different token or headers does not reach an existing
            // WebView.
            AndroidView(factory = { context ->
                (uiState as WebViewState.Loaded).let { loadedState ->
                    WebView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(widthModifier, heightModifier)
                        webViewClient = WebViewClient()
                        settings.apply {
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            databaseEnabled = true
                            mediaPlaybackRequiresUserGesture = false
                            databasePath = "${context.filesDir.absolutePath}/databases"
                        }
                        // The cookie is handled before loadUrl so the first request already
                        // carries accessToken; an empty token instead clears every cookie in the
                        // app's WebView cookie store.
                        CookieManager.getInstance()?.also { cookieManager ->
                            cookieManager.acceptCookie()
                            if (loadedState.token.isNotEmpty()) {
                                cookieManager.setCookie(cookieUrl, "accessToken=${loadedState.token}")
                            } else {
                                cookieManager.removeAllCookie()
                            }
                        }
                        // Third-party cookies are accepted only for this WebView instance.
                        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                        // The Loaded state's headers are added to this initial request.
                        loadUrl(aboutUrl, loadedState.headers)
                    }.let { webView ->
                        FrameLayout(context).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(widthModifier, heightModifier)
                            addView(webView)
                        }
                    }
                }
            })
        }
    }
}
