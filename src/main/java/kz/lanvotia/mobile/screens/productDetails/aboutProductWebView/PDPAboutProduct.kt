/*
 * Shows a product's "about" section on the product details screen: a header, an embedded WebView
 * that loads the description value as a URL, and a tappable row that opens the full specification
 * page. setupAboutProduct puts the composable tree into the fragment's compose footer under
 * PDSTheme. AboutProductVM reads the view model's LiveData and unwraps the about-info result.
 * AboutProduct hides the section when the description is empty, and WebViewPartialContent stacks
 * the WebView above a divider and the link row. Every function extends ProductDetailsFragment so
 * it can reach the fragment's binding, session manager, lifecycle scope and headers use case.
 */
package kz.lanvotia.mobile.screens.productDetails.aboutProductWebView

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.productDetails.ProductDescription
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import result.HostUtils
import result.Result2 as Result
import pds.pdsColors
import pds.pdsTypography

@Composable
fun ProductDetailsFragment.AboutProduct(
    description: String?,
    openSpecificationPage: () -> Unit
) {
    // A null or empty description draws nothing at all, not even the header, so the section simply
    // disappears until data arrives.
    if (!description.isNullOrEmpty()) {
        Surface(modifier = Modifier.padding(top = 8.dp),
            color = PDSTheme.colors.background.primary) {
            Column() {
                ProductDescription(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    text = stringResource(id = R.string.description),
                    onClick = openSpecificationPage
                )
                Spacer(modifier = Modifier.height(8.dp))
                WebViewPartialContent(
                    description = description,
                    openSpecificationPage = openSpecificationPage
                )
            }
        }
    }
}

@Composable
fun ProductDetailsFragment.AboutProductVM(
    model: ProductDetailsViewModel = hiltViewModel(),
    openSpecificationPage: (String) -> Unit
) {
    // The initial value is a Success with a default UI state, so the first composition goes
    // through the unwrap path instead of seeing null.
    val uiData = model.promotionUiLiveData.observeAsState(
        Result.Success(
            ProductDetailsViewModel.ProductDetailsUiState()
        )
    )
    (uiData.value as? Result.Success)?.let { productDetails ->
        (productDetails.value.aboutInfo as? Result.Success)?.let { aboutInfo ->
            val description = aboutInfo.value
            // The callback captures the description string, so the specification page receives the
            // same value the WebView loads.
            AboutProduct(
                description = description,
                openSpecificationPage = { openSpecificationPage.invoke(description) })
        }
    }
}


@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ProductDetailsFragment.ProductAboutWebView(description: String?) {
    val coroutineScope = rememberCoroutineScope()
    // The factory runs only once per view, and no update lambda is given, so a later description
    // change does not reload the WebView.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = WebViewClient()

                settings.javaScriptEnabled = true
                settings.setDomStorageEnabled(true)
                settings.setDatabaseEnabled(true)
                settings.mediaPlaybackRequiresUserGesture = false
                // requireContext throws if the fragment is not attached, so this composable must
                // only compose while the fragment is attached.
                settings.databasePath = "${requireContext().filesDir.absolutePath}/databases"

                // Hands the session's access token to the page as a cookie, or clears cookies without one
                val cookieManager = CookieManager.getInstance()
                cookieManager?.let { cookies ->
                    lifecycleScope.launch {
                        cookies.acceptCookie()
                        val token = sessionManager.fetchAccessToken()
                        // With no token, every stored cookie is removed rather than only this
                        // host's, so a logged-out page cannot reuse a stale session.
                        if (token.isNotEmpty()) {
                            cookies.setCookie(
                                HostUtils.baseUrl(productDetailsViewModel.sessionManager.getEnvironment()),
                                "accessToken=${sessionManager.fetchAccessToken()}"
                            )
                        } else {
                            cookies.removeAllCookie()
                        }
                    }
                }
                // Allows third-party cookies for this WebView instance only, in addition to the
                // cookies set for the environment's base URL.
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                // The load runs on the composition-bound scope, so it is cancelled if the
                // composable leaves before the headers are fetched.
                coroutineScope.launch {
                    // The description is used as the page URL; an empty value still calls loadUrl
                    // with an empty string.
                    loadUrl(
                        description.orEmpty(),
                        getHeadersUseCase.invoke(GetHeadersUseCase.HeadersType.WEBVIEW, "4.0.38")
                    )
                }
            }
        },
        modifier = Modifier
            .height(330.dp)
            .padding(start = 16.dp, end = 16.dp)
    )
}

@Composable
fun ProductDetailsFragment.WebViewPartialContent(
    description: String?,
    openSpecificationPage: () -> Unit
) {
    Column {
        // A null becomes an empty string here, so ProductAboutWebView never sees null from this
        // caller.
        ProductAboutWebView(description = description ?: "")
        Divider(
            modifier = Modifier.padding(top = 1.dp),
            color = pdsColors.border.primary
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(pdsColors.background.primary)
                .padding(16.dp)
                .clickable(onClick = {
                    openSpecificationPage()
                }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One colour is shared by the text and the arrow tint so both stay in step when the
            // theme changes.
            val fullDescColor = pdsColors.text.link
            Text(
                text = stringResource(R.string.read_full_desc),
                color = fullDescColor,
                style = pdsTypography.body.regular
            )
            Image(
                painter = painterResource(id = R.drawable.arrow_right_big),
                contentDescription = null,
                colorFilter = ColorFilter.tint(fullDescColor)
            )
        }
    }
}

fun ProductDetailsFragment.setupAboutProduct(openSpecificationPage: (String) -> Unit) {
    binding.composeFooter.setContent {
        // PDSTheme must wrap the tree so that pdsColors, pdsTypography and PDSTheme.colors resolve
        // inside the composables.
        PDSTheme {
            AboutProductVM(openSpecificationPage = openSpecificationPage)
        }
    }
}
