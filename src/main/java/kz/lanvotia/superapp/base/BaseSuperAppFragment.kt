/*
 * Shows a web page inside a Compose screen and keeps it signed in for the subclass's client. The
 * WebView composable builds one JavaScriptWebView, sets its cookies and settings, attaches the JS
 * bridge and the clients, and loads the URL through loadAuthorizedUrl. The WebViewClient keeps
 * own-host and whitelisted links in the view and sends other links to external apps. Each page
 * start and finish emits into pageFinishedFlow, and each emission runs updateCookies, which writes
 * token, language and city cookies and adjusts localStorage. File-chooser requests go through a
 * media-chooser fragment result to one of four activity-result launchers, and each of them answers
 * the stored fileChooserCallback.
 */
package kz.lanvotia.superapp.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import city.model.City
import cloud.galvenor.mobile_sdk.Galvenor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.superapp.domain.SuperAppClient
import manager.SuperAppManager
import navigation.SuperAppNavigator
import result.ApiResult
import result.HostUtils
import resources.R
import usecase.GetLanguageUseCase
import usecase.RefreshTokenUseCase
import webui.BaseFragment
import webui.JavaScriptWebView
import webui.ScrollChangeListener
import webui.TouchDisableListener
import webui.TouchFlagListener
import webview.createPhotoUri
import webview.loadAuthorizedUrl

/**
 * Subclasses supply the SuperAppClient that picks hosts and tokens, and the object that page
 * scripts reach as webViewJsBridge.
 */
@SuppressLint("JavascriptInterface")
abstract class BaseSuperAppFragment(@LayoutRes layout: Int) : BaseFragment(layout) {

    @Inject
    lateinit var superAppManager: SuperAppManager

    @Inject
    lateinit var superAppNavigator: SuperAppNavigator

    @Inject
    lateinit var getLanguageUseCase: GetLanguageUseCase

    @Inject
    lateinit var getSelectedCityUseCase: GetSelectedCityUseCase

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var refreshTokenUseCase: RefreshTokenUseCase

    /**
     * A host matches a domain when it is equal to it or ends with a dot plus the domain, so
     * "pay.airba.kz" matches and "notairba.kz" does not.
     */
    private val allowedDomains = listOf("syraren.kz", "airba.dev", "airba.kz")

    /**
     * Set by onShowFileChooser and answered by whichever launcher result or dismiss branch runs
     * for that request.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created only when the chooser result asks for a photo, and read back by the camera and
     * permission launcher callbacks.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Starts as true, so the spinner covers the page until the first onPageFinished sets it to
     * false.
     */
    protected val loadingState = MutableStateFlow(true)
    /**
     * Holds only the WebView's scrollY under "scroll", kept across composition disposal while this
     * fragment instance lives.
     */
    protected val savedState = Bundle()
    /**
     * Has no replay or buffer, so an emit that happens while nothing collects is dropped.
     */
    protected val pageFinishedFlow = MutableSharedFlow<Unit>()
    /**
     * Assigned in the composable's LaunchedEffect and null before that, in which case
     * onBackPressed dismisses and refreshToken skips the page update.
     */
    protected var webView: JavaScriptWebView? = null

    abstract fun getSuperAppClient(): SuperAppClient
    abstract val jsBridge: Any

    internal val webViewClient = object : WebViewClient() {

        // Always returns true, so the WebView never navigates by itself: mailto links and URLs
        // outside own hosts and the whitelist open externally, and all others reload through
        // loadAuthorizedUrl.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request yields the text "null" with no host, which ends up on the
            // external-app path.
            val url = request?.url.toString()
            if (url.startsWith("mailto")) {
                openUrl(requireContext(), url)
                return true
            }

            val environment = sessionManager.getEnvironment()
            // These are prefix checks against the full base URLs for the current environment, not
            // host comparisons.
            val isOwnHost = url.startsWith(HostUtils.airbaUrl(environment)) ||
                       url.startsWith(HostUtils.freshUrl(environment)) ||
                       url.startsWith(HostUtils.mainUrl(environment))
            val requestHost = request?.url?.host?.lowercase()
            val isDomainInWhiteList = requestHost != null &&
                allowedDomains.any { requestHost == it || requestHost.endsWith(".$it") }
            val isPaymentUrl = isOwnHost.not() && isDomainInWhiteList.not()

            if (isPaymentUrl) {
                openUrl(requireContext(), url)
            } else {
                webView?.loadAuthorizedUrl(url)
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // emit is a suspend call, so it runs in a coroutine while the loading flag below
            // changes at once.
            lifecycleScope.launch {
                pageFinishedFlow.emit(Unit)
            }
            this@BaseSuperAppFragment.loadingState.value = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Emitting on finish as well as on start makes cookies refresh twice per page load.
            lifecycleScope.launch {
                pageFinishedFlow.emit(Unit)
            }
            this@BaseSuperAppFragment.loadingState.value = false
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }

    // Opens the link in an external app
    private fun openUrl(context: Context, url: String) {
        // Blank URLs are ignored, and a failure to start the activity, for example when no app
        // handles the scheme, is printed and swallowed.
        if (url.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The launchers, the remembered view and the effects all belong to one composition, so file
     * choosing only works while this composable is shown.
     */
    @SuppressLint("JavascriptInterface")
    @Composable
    fun WebView(
        modifier: Modifier = Modifier,
        url: String,
        progressColor: Color,
    ) {
        // Only single images are offered, and a cancel reports null to the page.
        val galleryLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) {
                fileChooserCallback?.onReceiveValue(null)
            } else {
                fileChooserCallback?.onReceiveValue(arrayOf(uri))
            }
        }
        val cameraLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                // If no photo URI was stored, the callback is left unanswered.
                fileChooserCallback?.onReceiveValue(arrayOf(cameraImageUri ?: return@rememberLauncherForActivityResult))
            } else {
                fileChooserCallback?.onReceiveValue(null)
            }
        }
        // Multi-select results arrive in clipData and single results in data; RESULT_OK with
        // neither gives the page an empty array, not null.
        val fileChooserResultLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val fileChooserCallback = fileChooserCallback ?: return@rememberLauncherForActivityResult
                val dataUris = mutableListOf<Uri>()
                it.data?.let { data ->
                    val clipData = data.clipData
                    if (clipData != null) {
                        repeat(clipData.itemCount) { index ->
                            dataUris.add(clipData.getItemAt(index).uri)
                        }
                    } else {
                        data.data?.let {
                            dataUris.add(it)
                        }
                    }
                }
                fileChooserCallback.onReceiveValue(dataUris.toTypedArray())
            } else {
                fileChooserCallback?.onReceiveValue(null)
            }
        }
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // After permission is granted, the camera uses the URI that the fragment-result
                // listener prepared.
                cameraLauncher.launch(cameraImageUri ?: return@rememberLauncherForActivityResult)
            } else {
                fileChooserCallback?.onReceiveValue(null)
            }
        }
        val loading by loadingState.collectAsStateWithLifecycle()
        // remember keeps one view across recompositions; cookies for both the airba and fresh
        // hosts are set before any load, whatever the client.
        val webViewHolder = remember {
            val context = requireContext()
            JavaScriptWebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }.also { webView ->
                CookieManager.getInstance().apply {
                    acceptCookie()
                    setAcceptCookie(true)
                    HostUtils.airbaUrl(sessionManager.getEnvironment()).let { host ->
                        setCookie(host, "appType=mobile-app")
                        setCookie(host, "sourceType=mobile-app")
                        setCookie(host, "sourcePlatform=android")
                    }
                    HostUtils.freshUrl(sessionManager.getEnvironment()).let { host ->
                        setCookie(host, "appType=mobile-app")
                        setCookie(host, "sourceType=mobile-app")
                        setCookie(host, "sourcePlatform=android")
                    }
                    setAcceptThirdPartyCookies(webView, true)
                }
                with(webView.settings) {
                    setJavaScriptEnabled(true)
                    setDomStorageEnabled(true)
                    setDatabaseEnabled(true)
                    // Database files go under the app's files directory in a databases subfolder.
                    setDatabasePath("${context.filesDir.absolutePath}/databases")
                    setMediaPlaybackRequiresUserGesture(false)
                    setJavaScriptCanOpenWindowsAutomatically(true)
                    setAllowFileAccess(true)
                    setAllowContentAccess(true)
                }
                webView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        // Keyed on the held view, so bridge, clients and the webView field are set once per
        // created view.
        LaunchedEffect(webViewHolder) {
            webView = webViewHolder
            webViewHolder.setOnScrollChangeListener(ScrollChangeListener(this@BaseSuperAppFragment))
            webViewHolder.addJavascriptInterface(jsBridge, "webViewJsBridge")
            webViewHolder.setWebViewClient(webViewClient)
            webViewHolder.setWebChromeClient(object : WebChromeClient() {
                // Returning true tells the WebView that this code will answer filePathCallback
                // later.
                override fun onShowFileChooser(
                    view: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    fileChooserCallback = filePathCallback
                    superAppNavigator.openMediaChooser(this@BaseSuperAppFragment)
                    // Listeners are keyed by request key, so each chooser request replaces the
                    // listener from the previous one.
                    setFragmentResultListener("CHOOSE_MEDIA_RESULT") { _, bundle ->
                        if (bundle.getBoolean("takePhoto")) {
                            cameraImageUri = context?.createPhotoUri()
                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                cameraLauncher.launch(cameraImageUri ?: return@setFragmentResultListener)
                            } else {
                                permissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        } else if (bundle.getBoolean("chooseFile")) {
                            // The intent comes from the page's own chooser parameters; if they are
                            // null, nothing is launched.
                            fileChooserResultLauncher.launch(fileChooserParams?.createIntent() ?: return@setFragmentResultListener)
                        } else if (bundle.getBoolean("chooseMedia")) {
                            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        } else if (bundle.getBoolean("dismiss")) {
                            fileChooserCallback?.onReceiveValue(null)
                        }
                    }
                    return true
                }
            })
        }
        LaunchedEffect(Unit) {
            // The collection lasts as long as the composition, but each updateCookies runs in
            // lifecycleScope, so it can outlive the composition and overlap with another run.
            pageFinishedFlow.collect {
                lifecycleScope.launch {
                    webViewHolder.updateCookies()
                }
            }
        }
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = {
                    FrameLayout(requireContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Factory wraps the remembered view in a new FrameLayout, and onRelease
                        // destroys that view.
                        addView(webViewHolder)
                    }
                },
                onRelease = {
                    webViewHolder.destroy()
                },
                update = {
                    webViewHolder.loadAuthorizedUrl(url)
                }
            )
            // Restores the position saved by the onDispose below; zero is treated as nothing
            // saved.
            LaunchedEffect(Unit) {
                val scroll = savedState.getInt("scroll", 0)
                if (scroll != 0) webViewHolder.scrollY = scroll
            }
            DisposableEffect(Unit) {
                onDispose {
                    savedState.putInt("scroll", webViewHolder.scrollY)
                }
            }
            // canGoBack() is read on each recomposition, and loadingState changes cause those, so
            // the enabled flag follows page loads.
            BackHandler(webViewHolder.canGoBack()) {
                webViewHolder.goBack()
            }
            if (loading) {
                // The overlay hides the page while loading, with the spinner centred below a 32dp
                // top inset.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PDSTheme.colors.background.primary)
                        .padding(top = 32.dp)
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = progressColor
                    )
                }
            }
        }
    }

    object Args {
        /**
         * Stores the link under "link", the key getStartUrl reads; a null link is stored as null.
         */
        fun createArgs(link: String?): Bundle {
            return bundleOf("link" to link)
        }
    }

    /**
     * Reads the selected city and both tokens, then branches on the client: FRESH sets cookies on
     * the fresh host and may clear local state, AIRBA sets cookies on the airba host and stores
     * auth_token in localStorage, and any other client returns with nothing set.
     */
    private suspend fun JavaScriptWebView.updateCookies() {
        var cityName = ""
        val cityResult = getSelectedCityUseCase()
        // When the city lookup does not succeed, the cookie is written as "city=" with an empty
        // value.
        if (cityResult is ApiResult.Success<*>) {
            cityName = (cityResult.data as City).name.orEmpty()
        }

        val token = superAppManager.getAccessToken(getSuperAppClient())
        val refresh = superAppManager.getRefreshToken(getSuperAppClient())
        if (getSuperAppClient() == SuperAppClient.FRESH) {
            // The device UUID cookie is written whenever this callback delivers a value, which can
            // be after this method has returned.
            Galvenor.subscribeDeviceUuid {
                CookieManager.getInstance()?.setCookie(
                    HostUtils.freshUrl(sessionManager.getEnvironment()),
                    "td_galvenor_device_uuid=$it"
                )
            }
            CookieManager.getInstance()?.apply {
                acceptCookie()
                setCookie(HostUtils.freshUrl(sessionManager.getEnvironment()), "AIRBA_WEBVIEW_ACCESS=$token")
                setCookie(HostUtils.freshUrl(sessionManager.getEnvironment()), "AIRBA_WEBVIEW_REFRESH=$refresh")
                setCookie(
                    HostUtils.freshUrl(sessionManager.getEnvironment()),
                    "LANGUAGE=${getLanguageUseCase().code}"
                )
                setCookie(HostUtils.freshUrl(sessionManager.getEnvironment()), "city=$cityName")
            }
            // The Fresh client returns here without storing the auth token in local storage
            if (superAppManager.hasAccessToken()) {
                lifecycleScope.launch {
                    superAppManager.clearCredentials()
                }
                evaluateJavascript("window.localStorage.removeItem('AIRBA_LOCAL_WORKFLOW');", null)
            }
            // Resets the stored flag in the app and blanks ALCOHOL_PERMISSION in page storage.
            if (superAppManager.shouldResetAlcoholPermission()) {
                lifecycleScope.launch {
                    superAppManager.updateEnabled(enabled = false)
                }
                evaluateJavascript("window.localStorage.setItem('ALCOHOL_PERMISSION','');", null)
            }
            return
        } else {
            if (getSuperAppClient() == SuperAppClient.AIRBA) {
                CookieManager.getInstance()?.apply {
                    acceptCookie()
                    setCookie(
                        HostUtils.airbaUrl(sessionManager.getEnvironment()),
                        "LANGUAGE=${getLanguageUseCase().code}"
                    )
                    setCookie(HostUtils.airbaUrl(sessionManager.getEnvironment()), "city=$cityName")
                    setCookie(
                        HostUtils.airbaUrl(sessionManager.getEnvironment()),
                        "AIRBA_WEBVIEW_ACCESS=$token"
                    )
                    setCookie(
                        HostUtils.airbaUrl(sessionManager.getEnvironment()),
                        "AIRBA_WEBVIEW_REFRESH=$refresh"
                    )
                    setAcceptThirdPartyCookies(this@updateCookies, true)
                }
            } else {
                return
            }
        }
        // Only the AIRBA path reaches this line; the token is placed inside a single-quoted
        // JavaScript string.
        evaluateJavascript("window.localStorage.setItem('auth_token','$token');", null)
    }

    /**
     * Returns the "link" argument when it is not blank; otherwise it returns the client's base URL
     * for the current environment, so a link of "" for FRESH gives the fresh host URL.
     */
    fun getStartUrl(): String {
        val startUrl = arguments?.getString("link")
        if (startUrl.isNullOrBlank()) {
            return when (getSuperAppClient()) {
                SuperAppClient.FRESH -> HostUtils.freshUrl(sessionManager.getEnvironment())
                SuperAppClient.AIRBA -> HostUtils.airbaUrl(sessionManager.getEnvironment())
                SuperAppClient.LANVOTIA -> TODO()
            }
        }
        return startUrl
    }

    /**
     * Returns at once; on a successful refresh it starts a cookie update and calls
     * updateTokenEvent without waiting for it, and on failure nothing reaches the page.
     */
    fun refreshToken() {
        lifecycleScope.launch {
            val result = refreshTokenUseCase()
            if (result is ApiResult.Success<*>) {
                val view = webView ?: return@launch
                lifecycleScope.launch {
                    view.updateCookies()
                }
                updateTokenEvent()
            }
        }
    }

    private suspend fun updateTokenEvent() {
        val token = superAppManager.getAccessToken(getSuperAppClient())
        // Passes the page a JSON string of the form {"token":"..."} holding the current access
        // token.
        webView?.evaluateJavascript("window.lanvotiaNativeCallbacks.refreshWebViewTokenSuccess('{\"token\":\"$token\"}');", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either view may be missing from the layout, in which case its touch listener is simply
        // not set.
        val superAppTop: View? = this.view?.findViewById(R.id.top) //SuperAppTop
        superAppTop?.setOnTouchListener(TouchFlagListener(this))

        val superAppContentWrapper: View? = this.view?.findViewById(R.id.content) //SuperAppContentWrapper
        superAppContentWrapper?.setOnTouchListener(TouchDisableListener(this))
    }

    /**
     * Goes back in the page's history when it can; otherwise, or when no view exists yet, the
     * fragment is dismissed.
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            dismiss()
        }
    }
}
