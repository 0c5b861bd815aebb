/*
 * Turns a promo id or link into either a web URL to load or an app screen, and supplies the web
 * view with request headers, an access token and load progress. getPromoById resolves plain ids
 * through the promotions API, then hands any URL to parseUrl. parseUrl picks a LinkerScreen, which
 * openNewScreen publishes as a one-shot urlEvent, screenEvent or errorEvent. getCookiesAndHeaders
 * separately moves uiState from Idle to Loaded, and updateProgress maps a percent to ProgressState
 * for the progress holder.
 */
package kz.lanvotia.mobile.screens.main.promoDetails

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.NavigationDefaults
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.api.ApiErrors
import kz.lanvotia.mobile.linker.domain.usecase.CouponAndCapsToUriLinkerScreenMapper
import kz.lanvotia.mobile.linker.domain.usecase.GetLinkerScreenUseCase
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UndefinedLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UriLinkerScreen
import kz.lanvotia.mobile.model.configDiscovery.promos.GetPromoByIdResponse
import kz.lanvotia.mobile.util.isStoreUrl
import app.network.api.BasketApi
import timber.log.Timber
import app.webview.PromoDetailsLoadingHolder

class WebViewViewModel(
    private val linkerScreenUseCase: GetLinkerScreenUseCase,
    private val couponAndCapsMapper: CouponAndCapsToUriLinkerScreenMapper,
    private val headersUseCase: GetHeadersUseCase,
    private val sessionManager: SessionManager,
    private val api: BasketApi,
) : ViewModel() {

    /**
     * Stays Idle until getCookiesAndHeaders finishes; nothing moves it back.
     */
    private val mutableState = MutableStateFlow<WebViewState>(WebViewState.Idle)
    val uiState = mutableState.asStateFlow()


    val progress = MutableLiveData<PromoDetailsLoadingHolder>()
    private val mutableUrlEvent = MutableLiveData<Event<String?>>()
    val urlEvent: LiveData<Event<String?>> = mutableUrlEvent
    private val mutableScreenEvent = MutableLiveData<Event<LinkerScreen>>()
    val screenEvent: LiveData<Event<LinkerScreen>> = mutableScreenEvent
    /**
     * Carries localized API error text or the error held by an UndefinedLinkerScreen.
     */
    val errorEvent = MutableLiveData<Event<String?>>()

    /**
     * Last state set by updateProgress; starts at 0 percent.
     */
    var progressState: ProgressState = ProgressState.InProgress(0)

    private suspend fun openNewScreen(screen: LinkerScreen) {
        Timber.d("navigateToPromoDetails openNewScreen linkerScreen $screen")
        when (screen) {
            is UriLinkerScreen -> {
                Timber.d("navigateToPromoDetails openNewScreen linkerScreen.uri ${screen.uri}")
                val uri = Uri.parse(screen.uri)
                    .buildUpon()
                    .appendQueryParameter("source", "mobile-app")
                    .build()
                    .toString()
                mutableUrlEvent.value = Event(uri)
            }
            is UndefinedLinkerScreen -> errorEvent.value = Event(screen.error)
            else -> {
                // Any other screen type is rewritten by the mapper before being emitted.
                val newScreen = couponAndCapsMapper(screen)
                mutableScreenEvent.value = Event(newScreen)
            }
        }
    }

    fun getCookiesAndHeaders() {
        viewModelScope.launch {
            // Headers and token are fetched in sequence, and the state changes only after both
            // return.
            val headers = headersUseCase.getHeaders(
                GetHeadersUseCase.HeadersType.WEBVIEW,
                "4.0.38"
            )
            val token = sessionManager.fetchAccessToken()
            mutableState.value = WebViewState.Loaded(token = token, headers = headers)
        }
    }

    fun getPromoById(promoId: String) {
        // Plain ids are resolved through the API; paths and URLs are opened directly
        if (!promoId.startsWith("http") &&
            !promoId.startsWith("https") &&
            !promoId.contains("/") &&
            !promoId.contains("?")
        ) {
            viewModelScope.launch {
                try {
                    val result = api.fetchPromotion(
                        "config-discovery/api/v1/promotions",
                        id = promoId
                    )
                    // A null or failed response yields the generic error text; a success without a
                    // promotionUrl emits nothing.
                    if (result != null && result.isSuccessful) {
                        val promotionUrl = (result.body as GetPromoByIdResponse).promotionUrl
                        if (promotionUrl != null) {
                            parseUrl(promotionUrl)
                        }
                    } else {
                        errorEvent.value =
                            Event(ApiErrors.ErrorTexts.localizeError(-1, "", null))
                    }
                } catch (e: Exception) {
                    // Network errors and a body that is not a GetPromoByIdResponse land here with
                    // the same generic error.
                    Timber.e(e, "getPromo by id error id=%s", promoId)
                    errorEvent.value =
                        Event(ApiErrors.ErrorTexts.localizeError(-1, "", null))
                }
            }
        } else {
            var url = promoId
            // A leading slash gets an https host, chosen by NavigationDefaults.enabled.
            if (url.startsWith("/")) url =
                "https://" + (if (NavigationDefaults.enabled) "www.store.example" else "next-dev.store.example") + url
            parseUrl(url)
        }
    }

    fun parseUrl(url: String) {
        viewModelScope.launch {
            // Order matters: links containing breezy and links failing isStoreUrl both open as
            // plain URLs, so only store links reach linkerScreenUseCase.
            val screen = when {
                url.contains("breezy") ->
                    UriLinkerScreen(url, false)
                !url.isStoreUrl() -> {
                    Timber.d("navigateToPromoDetails parseUrl isStoreDomain")
                    UriLinkerScreen(url, false)
                }
                else -> {
                    Timber.d("navigateToPromoDetails parseUrl else")
                    linkerScreenUseCase(url)
                }
            }
            openNewScreen(screen)
        }
    }

    fun updateProgress(percent: Int) {
        // Only exactly 100 counts as done; 99 or 120 stays InProgress.
        progressState = if (percent == 100) {
            ProgressState.Done
        } else {
            ProgressState.InProgress(percent)
        }
        // Assigned with value, so callers must be on the main thread.
        progress.value = PromoDetailsLoadingHolder(progressState)
    }
}
