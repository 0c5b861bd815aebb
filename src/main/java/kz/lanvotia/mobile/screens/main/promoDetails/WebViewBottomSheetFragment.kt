/*
 * Shows a web page in a bottom sheet and connects it to the app. The target URL from the
 * navigation args decides which of two WebViews and which dialog theme are used. The view model
 * loads the page, and its progress, error, URL and screen events drive the progress bar,
 * snackbars, page loads and native navigation. Pages can return data through a JavaScript
 * clipboard bridge, and their file inputs are served by a media chooser screen plus camera, picker
 * and document launchers. The one pending file callback is shared by all of these and is cleared
 * after each answer. Closing the sheet or backing out of it sends a cancel result under the same
 * key the bridge uses.
 */
package kz.lanvotia.mobile.screens.main.promoDetails

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import app.webview.ClipboardBridge
import app.webview.FunctionObserver
import app.webview.PromoDetailsLoadingHolder
import event.Event
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import app.webview.WebViewBaseBottomSheetFragment
import app.webview.WebViewBottomSheetFragmentArgs
import app.webview.WebViewBottomSheetClient
import javax.inject.Inject
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.WebViewBottomSheetFragmentBinding
import kz.lanvotia.mobile.domain.GetLocalStorageDataUseCase
import app.core.LinkerNavigator
import app.core.NavigationDefaults
import links.addSourceParam
import webview.createPhotoUri

class WebViewBottomSheetFragment : WebViewBaseBottomSheetFragment<WebViewBottomSheetFragmentBinding>(
    WebViewBottomSheetFragmentBinding::inflate
) {
    /**
     * Its progress, errorEvent, urlEvent and screenEvent are observed in onViewCreated.
     * getPromoById starts the flow.
     */
    val viewModel: WebViewViewModel by viewModels()

    private val navArgs by navArgs<WebViewBottomSheetFragmentArgs>()

    /**
     * Holds the WebView's pending file-chooser callback. Every path answers it exactly once, with
     * URIs or with null, and then sets it to null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set just before the camera starts and passed as EXTRA_OUTPUT, so the photo is written here
     * and the camera result intent carries no data.
     */
    private var cameraImageUri: Uri? = null

    private var takePhotoLauncher: ActivityResultLauncher<Intent>? = null
    private var pickMediaLauncher: ActivityResultLauncher<Intent>? = null
    private var chooseFileLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Registered as a field initializer, so it is set up during construction. If permission is
     * refused, the waiting file input gets null.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                launchCamera()
            } else {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }

    /**
     * Enabled from the start. It is added to the activity dispatcher in onViewCreated and removed
     * in onDestroyView.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When the fragment is not resumed, the sheet closes straight away without touching
            // the page history.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                sendCancelResult()
                findNavController().popBackStack()
                return
            }
            // Navigate back inside the page first, close the sheet once there is no history left
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                sendCancelResult()
                findNavController().popBackStack()
            }
        }
    }

    /**
     * The fallback in launchCamera uses ActivityCompat.requestPermissions with request code 100,
     * so that result reaches the activity, not this fragment.
     */
    fun onCameraPermissionGranted() = launchCamera()

    private fun launchCamera() {
        // Checks the permission again, because this also runs from the permission callbacks.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            }
            takePhotoLauncher?.launch(intent)
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(
                Manifest.permission.CAMERA), 100)
        }
    }

    private fun sendCancelResult() {
        // The activity-level result listener gets "CANCEL" here, or the page's data from the
        // clipboard bridge, under the same key.
        requireActivity().supportFragmentManager.setFragmentResult("TRADE_IN_BREEZY_WIDGET",
            bundleOf(Pair("TRADE_IN_BREEZY_WIDGET_DATA", "CANCEL"))
        )
    }

    /**
     * True when the target URL contains "breezy" anywhere. For example, a URL with "breezy" in its
     * path selects the full WebView and the BindingBottomSheetDialog theme.
     */
    private val isBreezy by lazy {
        navArgs.targetUrl.contains("breezy")
    }

    /**
     * Reads binding on first access, so it must not be touched before the view exists.
     */
    val webView by lazy {
        if (isBreezy) binding.webViewPromoFull else binding.webViewPromoScroll
    }

    override fun getTheme(): Int =
        if (isBreezy) {
            R.style.BindingBottomSheetDialog
        } else {
            R.style.AppBottomSheetDialogTheme
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Forces the expanded state on show, so the sheet opens at full height instead of the peek
        // height.
        val win = BottomSheetDialog(requireContext(), getTheme())
        win.setOnShowListener { dlg ->
            (dlg as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return win
    }

    @Inject
    lateinit var getLocalStorageDataUseCase: GetLocalStorageDataUseCase

    @Inject
    lateinit var getHeadersUseCase: GetHeadersUseCase

    @Inject lateinit var sessionManager: SessionManager


    override fun onDestroyView() {
        // The WebView is destroyed first, then the back callback is removed. The callback was
        // added to the activity dispatcher without a lifecycle owner, so it would otherwise stay
        // registered.
        webView.destroy()
        backPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the fragment lifecycle so the page pauses and resumes with the sheet.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = navArgs.title
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // `and` binds tighter than `!=`, so this tests the FLAG_DEBUGGABLE bit. Remote WebView
        // debugging is turned on only for debuggable builds.
        if (0 != requireActivity().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)

        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Exposes ClipboardBridge to page scripts as "TechnoAndroid". When the bridge calls back,
        // the sheet is dismissed and the data is posted to the activity's fragment manager.
        webView.addJavascriptInterface(
            ClipboardBridge(clipboard) { data ->
                dismiss()
                requireActivity().supportFragmentManager.setFragmentResult("TRADE_IN_BREEZY_WIDGET",
                    bundleOf(Pair("TRADE_IN_BREEZY_WIDGET_DATA", data))
                )
            },
            "TechnoAndroid"
        )

        // Cache and history are cleared only on a fresh start, not when the view is restored from
        // saved state.
        if (savedInstanceState == null) {
            webView.clearCache(true)
            webView.clearHistory()
        }
        webView.settings.apply {
            // JavaScript must be enabled for the bridge above to be reachable from the page.
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            databasePath = "${requireContext().filesDir.absolutePath}/databases"
            mediaPlaybackRequiresUserGesture = false
        }
        // Hands the session token to the web page as a cookie, or clears cookies when signed out
        val cookieManager = CookieManager.getInstance()
        cookieManager?.let { manager ->
            lifecycleScope.launch {
                manager.acceptCookie()
                val accessToken = sessionManager.fetchAccessToken()
                if (accessToken.isNotEmpty()) {
                    val cookieUrl = "https://${if (NavigationDefaults.enabled) "www.shop.example" else "next-dev.shop.example"}/"
                    val cookieValue =  "accessToken=${sessionManager.fetchAccessToken()}"
                    manager.setCookie(cookieUrl, cookieValue)
                    manager.setAcceptThirdPartyCookies(webView, true)
                } else {
                    manager.removeAllCookie()
                    manager.setAcceptThirdPartyCookies(webView, true)
                }
            }
        }
        // The client receives the local-storage script from the use case.
        webView.webViewClient = WebViewBottomSheetClient(this, getLocalStorageDataUseCase.localStorageScript)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                // Each progress value from 0 to 100 goes to the view model, which sends it back
                // through progress to update the bar.
                viewModel.updateProgress(newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // A chooser request that is still pending is answered with null before the new one
                // replaces it, so no earlier request is left waiting.
                this@WebViewBottomSheetFragment.filePathCallback?.onReceiveValue(null)
                this@WebViewBottomSheetFragment.filePathCallback = null
                this@WebViewBottomSheetFragment.filePathCallback = filePathCallback

                findNavController().navigate(R.id.nav_choose_media)

                // Registering again under the same key replaces the earlier listener, so only one
                // handler reacts to the chooser's answer.
                setFragmentResultListener("CHOOSE_MEDIA_RESULT") { _, bundle ->
                    when {
                        bundle.getBoolean("takePhoto") -> {
                            // The output URI must exist before launchCamera reads it. This is true
                            // both on the direct path and after the permission prompt.
                            cameraImageUri = context?.createPhotoUri()

                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                launchCamera()
                            } else {
                                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }

                        bundle.getBoolean("chooseFile") -> {
                            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                type = "*/*"
                                addCategory(Intent.CATEGORY_OPENABLE)
                            }
                            chooseFileLauncher?.launch(intent)
                        }

                        bundle.getBoolean("chooseMedia") -> {
                            val intent = Intent(Intent.ACTION_PICK).apply {
                                type = "image/*"
                            }
                            pickMediaLauncher?.launch(intent)
                        }

                        // A dismissed chooser, or a bundle with none of the known flags, cancels
                        // the file input with null.
                        bundle.getBoolean("dismiss") -> {
                            this@WebViewBottomSheetFragment.filePathCallback?.onReceiveValue(null)
                            this@WebViewBottomSheetFragment.filePathCallback = null
                        }
                        else -> {
                            this@WebViewBottomSheetFragment.filePathCallback?.onReceiveValue(null)
                            this@WebViewBottomSheetFragment.filePathCallback = null
                        }
                    }
                }
                // Returning true tells the WebView that the app handles the chooser and will
                // answer the callback itself.
                return true
            }
        }



        binding.btnClose.setOnClickListener {
            sendCancelResult()
            findNavController().popBackStack()
        }
        // Done hides the bar. InProgress shows it and sets its value to the reported percent.
        viewModel.progress.observe(viewLifecycleOwner, FunctionObserver { loadingHolder ->
            when (val loadingState = (loadingHolder as PromoDetailsLoadingHolder).loadingState) {
                ProgressState.Done -> {
                    binding.pb.isGone = true
                }

                is ProgressState.InProgress -> {
                    binding.pb.isVisible = true
                    binding.pb.progress = loadingState.percent
                }
            }
        })
        // Only unhandled event content is shown, so an event delivered again after re-observation
        // produces no second snackbar.
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver {
            (it as Event<String?>).getContentIfNotHandled()?.let { error ->
                Snackbar.make(binding.container, error, Snackbar.LENGTH_SHORT).show()
            }
        })
        viewModel.urlEvent.observe(viewLifecycleOwner, FunctionObserver {
            (it as Event<String?>).getContentIfNotHandled()?.let { linkUrl ->

                // Relative links are resolved against the shop host
                val normalizedUrl = Uri.parse(linkUrl).run {
                    if (host != null || scheme != null) linkUrl else {
                        buildUpon()
                            .scheme("https")
                            .authority(if (NavigationDefaults.enabled) "www.shop.example" else "next-dev.shop.example")
                            .build().toString()
                    }
                }.removePrefix("/").addSourceParam()

                // The third argument is true only while the WebView has no history entries, which
                // is the case for the first URL. When handleRedirect returns true, nothing is
                // loaded here.
                val handledByNative =handleRedirect(
                    this,
                    normalizedUrl,
                    webView.copyBackForwardList().size == 0,
                )

                if (!handledByNative) {
                    lifecycleScope.launch {
                        // The app-version value is passed with the WEBVIEW header type, and the
                        // resulting headers go with the page request.
                        val headers = getHeadersUseCase.getHeaders(
                            type = GetHeadersUseCase.HeadersType.WEBVIEW,
                            appVersion = "4.0.38"
                        )
                        webView.loadUrl(normalizedUrl, headers)
                    }
                }

            }
        })

        viewModel.screenEvent.observe(viewLifecycleOwner, FunctionObserver {
            (it as Event<LinkerScreen>).getContentIfNotHandled()?.let { screen ->
                LinkerNavigator.redirectNewScreen(findNavController(), screen, requireContext())
            }
        })
        // Runs after the observers are registered, so events produced by this load reach them.
        viewModel.getPromoById(navArgs.targetUrl)

        // The result is used only for its code: RESULT_OK hands over cameraImageUri, and anything
        // else sends null.
        takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = cameraImageUri?.takeIf { result.resultCode == RESULT_OK }
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            filePathCallback = null
        }
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.takeIf { result.resultCode == RESULT_OK }?.data
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            filePathCallback = null
        }
        chooseFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.takeIf { result.resultCode == RESULT_OK }?.data
            filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
            filePathCallback = null
        }

        // Exactly one of the two WebViews is shown, and it is the one that the webView property
        // chose.
        binding.webViewPromoScroll.isVisible = !isBreezy
        binding.webViewPromoFull.isGone = !isBreezy
    }
}
