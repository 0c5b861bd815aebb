/*
 * The main activity's view model, which gathers cart, pre-order, packet, promo-code, session,
 * WebSocket, device-registration and active-orders bubble work behind one object that screens
 * observe and call. On creation it starts the profile load, the super-app fresh-city load, the
 * calculator prefetch, and the promo-code load followed by user-id analytics, each in its own
 * viewModelScope coroutine so none waits on another. The bubble's visibility is shared state owned
 * by the BubbleController, which several methods here read and write; showBubble and hideBubble
 * never move it out of DISMISSED. Cart work goes through one lazily built CartCallback over the
 * basket repository, reached under several property names.
 */
package kz.lanvotia.mobile.activity.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belritix.api.params.ProfileParams
import com.rees46.sdk.REES46
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.broker.domain.creditcontroller.BubbleState
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.GetPacketsUseCase
import kz.lanvotia.marketingunits.domain.usecase.RemovePromoCodeUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.analytics.events.setuserid.SetUserIdAnalytics
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.cart.AddedToCartMainCallback
import kz.lanvotia.mobile.screens.cart.CartActions
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.websocket.WebSocketManager
import activeorders.ActiveOrdersAnalytics
import analytics.AppOpenEventAnalytics
import app.orders.data.OrderListRepositoryHolder
import addtocart.AddToCartAnalytics
import auth.api.AuthService
import broker.service.BrokerRepository
import calculator.CalculatorRepository
import city.GetCityIdUseCase as GetCityUseCase
import deviceinfo.DeleteDeviceInfoUseCase
import deviceinfo.SendDeviceInfoUseCase
import event.Event
import firebase.FirebaseTracker
import network.StringResources as LanguageResources
import repository.CartRepository
import app.network.api.Resource
import orders.GetActiveOrdersListUseCase
import packets.ProductRequestItem
import promocode.ListenPromoCodeEventUseCase
import promocode.PromoCodeDataStore
import app.analytics.cart.RemoveFromCartTracker
import result.ApiResult
import app.snackbar.SnackBarController
import superapp.SuperAppManager
import timber.log.Timber

/**
 * The parameters without val (appContext, basket, orderListRepository) are not kept as properties.
 * They are read only by initializers and delegates below: appContext inside the lazy preferences,
 * basket by the cart properties, and orderListRepository as a delegate.
 */
class MainActivityViewModel(
    appContext: Context,
    basket: BasketRepository,
    private val repository: CalculatorRepository,
    internal val getProfileUseCase: GetProfileUseCase,
    internal val sessionManager: SessionManager,
    private val firebaseAnalytics: FirebaseTracker,
    internal val addToCartAnalytics: AddToCartAnalytics,
    private val setUserIdAnalytics: SetUserIdAnalytics,
    private val getPacketsUseCase: GetPacketsUseCase,
    internal val removeFromCartAnalytics: RemoveFromCartTracker,
    private val authRepository: AuthService,
    private val getCityIdUseCase: GetCityUseCase,
    private val api: CartRepository,
    private val appManager: SnackBarController,
    private val controller: BubbleController,
    private val getActiveOrdersListUseCase: GetActiveOrdersListUseCase,
    internal val brokerRepository: BrokerRepository,
    val activeOrdersAnalytics: ActiveOrdersAnalytics,
    private val webSocket: WebSocketManager,
    private val listenPromoCodeEventUseCase: ListenPromoCodeEventUseCase,
    private val removePromoCodeUseCase: RemovePromoCodeUseCase,
    private val languageResources: LanguageResources,
    private val promoCodeDataStore: PromoCodeDataStore,
    private val sendDeviceInfoUseCase: SendDeviceInfoUseCase,
    val deleteDeviceInfoUseCase: DeleteDeviceInfoUseCase,
    internal val superAppManager: SuperAppManager,
    orderListRepository: Lazy<OrderListRepositoryHolder>,
) : ViewModel() {

    /**
     * A default Channel is a rendezvous channel, so a send suspends until a collector takes the
     * event.
     */
    private val channel = Channel<NavigationEvent>()

    /**
     * receiveAsFlow hands each event to exactly one collector. If two screens collect at once,
     * they split the events rather than both seeing each one.
     */
    val events = channel.receiveAsFlow()

    /**
     * The navigation requests carried by the channel; the order id may be null.
     */
    sealed class NavigationEvent {
        data class NavigateToOrderDetails(val orderId: String?) : NavigationEvent()
        data object ShowBottomSheet : NavigationEvent()
        data object NavigateToBrokerOffers : NavigationEvent()
    }

    /**
     * Kotlin runs this block in textual order with the property initializers, so it runs before
     * the properties declared below it are set.
     */
    init {
        getProfile()
        // This private member hands the count 10 on to the package-level function of the same
        // name.
        loadSuperAppFreshCities(10)
        viewModelScope.launch {
            repository.prefetch()
        }

        // load() finishes before send() starts, because both run in sequence in one coroutine.
        viewModelScope.launch {
            promoCodeDataStore.load()
            setUserIdAnalytics.send()
        }
    }

    /**
     * Exposed as the same state objects the controllers hold, so writes made there show here.
     */
    val snackbar = appManager.snackBarState
    val activeOrders = controller.activeOrders
    val bubbleState = controller.bubbleState
    /**
     * Lazy, so the default preferences are fetched from appContext only on first use.
     */
    private val sharedPrefManager by lazy { PreferenceManager.getDefaultSharedPreferences(appContext) }
    val packetsEvent = MutableLiveData<Event<Pair<CartContentEntity?, List<Packet>>>>()
    /**
     * This is the same LiveData instance as packetsEvent, typed read-only for observers.
     */
    val pecketsEvent: LiveData<Event<Pair<CartContentEntity?, List<Packet>>>> = packetsEvent
    val cartLiveData = MutableLiveData<Any?>()
    val activeOrderId = MutableLiveData<String>()
    /**
     * Lazy, so basket.cartLiveData is read on first access and then kept.
     */
    val cart: LiveData<Resource<Cart>> by lazy { basket.cartLiveData }
    /**
     * Built once, given this view model and the basket. Every cart alias below returns this
     * instance.
     */
    val cartCallback: CartActions by lazy { CartCallback(this, basket) }
    /** The cart callback under the name the screens read it by (the compare list, favorites, the fresh-food actions). */
    val cartActions: CartActions get() = cartCallback
    /**
     * Reading this also forces cartCallback to be created.
     */
    val addToCartUseCase by lazy { AddToCartUseCase(cartCallback) }
    /**
     * A function form that returns the same object as the cartActions property.
     */
    fun cartActions() = cartActions
    /** The pre-order callback under the name the screens read it by (the compare list). */
    val preorderActions: PreorderActions get() = preOrderCallback
    /** The text shown when the server refuses an add to the cart as a conflict (409). */
    val cartConflictMessage = MutableLiveData<String>()

    /**
     * Asks for the packets that fit the cart's products. A null cart still sends an empty request
     * list. Only a non-empty result is posted, so a failure or no packets leaves observers
     * untouched.
     */
    fun getPackets(cartContentEntity: CartContentEntity?) {
        viewModelScope.launch {
            val packetsList = mutableListOf<Packet>()
            val productCCs = cartContentEntity?.products?.map {
                // A missing sku or category list is sent as empty rather than dropped.
                ProductRequestItem(
                    sku = it.sku.orEmpty(),
                    categories = it.categories.orEmpty()
                )
            }.orEmpty()

            getPacketsUseCase.invoke(productCCs).let { it ->
                when (it) {
                    is ApiResult.Success -> {
                        // Each item's packets are a list of lists, flattened in order. For
                        // example, [[a,b],[c]] and [[d]] give [a,b,c,d].
                        it.data.forEach {
                            packetsList.addAll(it.packets.orEmpty().flatten())
                        }
                    }

                    else -> Unit
                }
            }

            if (packetsList.isNotEmpty()) {
                // Assigning value needs the main thread; viewModelScope's default dispatcher
                // provides it here.
                packetsEvent.value = Event(cartContentEntity to packetsList)
            }
        }
    }

    /**
     * Each call returns a new LiveData, which is filled once the repository answers. Callers must
     * observe the instance they were given.
     */
    fun isRated(): MutableLiveData<Event<Boolean>> =
        MutableLiveData<Event<Boolean>>().also { isRated ->
            viewModelScope.launch(Dispatchers.Main) {
                isRated.value = Event(repository.isRated())
            }
        }

    /**
     * Its LiveData is returned at once and filled later from the collected flow.
     */
    val preOrderCallback = object : PreorderActions {
        override fun addPreOrder(promotions: List<Any>, product: ProductCC?) = prepare(promotions, product)

        fun prepare(
            promotions: List<Any>,
            order: ProductCC?,
        ): MutableLiveData<Resource<Cart>> {
            return MutableLiveData<Resource<Cart>>().also { result ->
                viewModelScope.launch(Dispatchers.Main) {
                    repository.loadPreOrder(
                        order,
                        promotions,
                    ).collect {
                        // Only successes are posted: an error leaves the result unset, and each
                        // further success overwrites it.
                        if (it is ApiResult.Success) {
                            result.postValue(Resource.success(it.data))
                        }
                    }
                }
            }
        }
    }

    /**
     * When the client is closed and the isActive flag is set, the client is closed again with
     * errors only logged; otherwise it is connected. Either way INIT is then sent and the flag
     * cleared. The two listeners start on every call, even when the client was already open.
     */
    fun connectWebSocket() {
        val client = webSocket.client
        if (!client.isOpen) {
            if (webSocket.isActive) {
                try {
                    client.close()
                } catch (e: Exception) {
                    Timber.d("connection Error: ${e.message}")
                }
            } else {
                client.connect()
            }

            client.sendOperation("INIT")
            webSocket.isActive = false
        }
        listenRegistrationPromoCode()
        subscribeForWebsocketConnectionStatus()
    }

    private fun listenRegistrationPromoCode() {
        viewModelScope.launch {
            listenPromoCodeEventUseCase.invoke()
        }
    }

    private fun subscribeForWebsocketConnectionStatus() {
        viewModelScope.launch {
            webSocket.subscribeForConnectionStatus()
        }
    }

    /**
     * Runs in viewModelScope, so it is dropped if the view model is cleared first.
     */
    fun trackAppOpen(intent: Intent, deeplink: Uri?) {
        viewModelScope.launch {
            firebaseAnalytics.trackAppOpen(intent, deeplink)
        }
    }

    /**
     * update applies the change atomically. DISMISSED stays as it is; every other state, HIDE
     * included, becomes SHOW.
     */
    fun showBubble(isAnyOffers: Boolean = false) {
        viewModelScope.launch {
            controller.bubbleState.update {
                when {
                    it == BubbleState.DISMISSED -> return@update it
                    else -> BubbleState.SHOW
                }
            }
        }
    }

    /**
     * The profile goes to analytics only on success with a non-empty phone. Failures are ignored.
     */
    private fun getProfile() {
        viewModelScope.launch {
            getProfileUseCase.invoke().let { user ->
                if (user is ApiResult.Success) {
                    if (user.data.phone?.isNotEmpty() == true) {
                        firebaseAnalytics.save(user.data)
                    }
                }
            }
        }
    }

    private fun loadSuperAppFreshCities(count: Int) {
        viewModelScope.launch {
            loadSuperAppFreshCities(this@MainActivityViewModel, count)
        }
    }

    /**
     * Signed in here means the fetched access token is not an empty string.
     */
    suspend fun isLoggedIn(): Boolean = sessionManager.fetchAccessToken().isNotEmpty()

    /**
     * GlobalScope keeps controller.stop() running even when this view model is cleared mid-call.
     */
    fun stopActiveOrders() {
        GlobalScope.launch {
            controller.stop()
        }
    }

    /**
     * Steps run in order: if sending the device info throws, registration is skipped. Both
     * failures are only printed.
     */
    fun device(device: Device) {
        viewModelScope.launch {
            try {
                sendDeviceInfoUseCase(device.id)
                authRepository.registerDevice(device)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * GlobalScope lets the sign-out finish after the screen is gone. If deleting the device info
     * throws, the session is not cleared and the SDK profile is not reset.
     */
    fun deviceDelete(device: Device) {
        GlobalScope.launch {
            try {
                deleteDeviceInfoUseCase(device.id)
                authRepository.clearSession()
                // Clears the profile data known to the personalization SDK
                val params = ProfileParams.Builder()
                    .put("first_name", "")
                    .put("last_name", "")
                    .put("phone", "")
                    .put("email", "")
                    .build()
                // Each of the four profile fields is sent with an empty value.
                REES46.getInstance().profile(params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only shows the localized success snackbar; the promo code itself is not touched here.
     */
    fun onActivePromoCodeClick() {
        viewModelScope.launch {
            appManager.showSnackBar(
                languageResources.getString(R.string.promocode_added),
                SnackBarType.SUCCESS
            )
        }
    }

    fun onClosePromoCodeClick() {
        viewModelScope.launch {
            removePromoCodeUseCase.invoke()
        }
    }

    /**
     * The filtered list is set at once so the order disappears right away. checkActiveCardOrders
     * then replaces it with the server's list in a separate coroutine.
     */
    fun removeActiveOrder(id: String) {
        viewModelScope.launch {
            val orders = controller.getOrdersToFinish().filterNot { it.id == id }
            controller.setOrdersToFinish(orders)
            checkActiveCardOrders()
        }
    }

    /**
     * Overwrites the finish list with whatever the use case returns.
     */
    private fun checkActiveCardOrders() {
        viewModelScope.launch {
            controller.setOrdersToFinish(getActiveOrdersListUseCase.invoke())
        }
    }

    fun dismissBubbleController() {
        viewModelScope.launch {
            controller.bubbleState.value = BubbleState.DISMISSED
        }
    }

    /**
     * Unlike showBubble, this is a separate read and write, not an atomic update. Only a
     * non-dismissed state becomes HIDE.
     */
    fun hideBubble() {
        viewModelScope.launch {
            if (controller.bubbleState.value != BubbleState.DISMISSED)
                controller.bubbleState.value = BubbleState.HIDE
        }
    }

    /** Signed in (a non-empty access token), followed as the session changes. */
    val isAuthorized: StateFlow<Boolean> =
        flow { emitAll(sessionManager.observeAccessToken()) }
            .map { !it.isNullOrEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** What the shop's banner reloads on: the session's access token, a new one at each sign-in or out. */
    val refreshKeySource = RefreshKeySource(sessionManager)

    /** The active-orders onboarding is allowed on the shown screen (screens like checkout turn it off). */
    private val onBoardingEnabled = MutableStateFlow(true)

    /** The onboarding shows when it is allowed, there are active orders and the bubble was not dismissed. */
    val activeOrdersBubble = ActiveOrdersBubble {
        // Evaluated when called, not observed. For example, with onboarding enabled, one active
        // order and state HIDE, the answer is true.
        onBoardingEnabled.value && activeOrders.value.isNotEmpty() && bubbleState.value != BubbleState.DISMISSED
    }

    /**
     * Turned on again only by enableOnBoarding.
     */
    fun disableOnBoarding() {
        onBoardingEnabled.value = false
    }

    fun enableOnBoarding() {
        onBoardingEnabled.value = true
    }

    /** An order chosen in the active-orders bubble. */
    fun onOrderSelected(id: String) {
        // Setting value needs the main thread.
        activeOrderId.value = id
    }

    /**
     * Puts [product] in the cart with the promotions it takes part in, once they are known (without
     * them when they could not be had); answers whether to wait on: true while they load.
     */
    fun addToCart(product: ProductCC?, promotions: Resource<List<Promotion>>): Boolean {
        // Any status other than LOADING, errors included, adds the product at once. For example,
        // an error with null data adds it with no promotions.
        if (promotions.status == Status.LOADING) return true
        cartCallback.addProductWithOptions(
            product?.sku.orEmpty(), product?.type.orEmpty(), emptyList<Any>(), promotions.data.orEmpty(), product,
        )
        return false
    }

    /** Reads the cart again, for its count on the cart tab. */
    fun updateCartCount() {
        // Sets nothing itself; the cart count comes from whatever observeCartChanges updates.
        cartCallback.observeCartChanges(false)
    }

    /**
     * Unlike stopActiveOrders, this stop is cancelled when the view model is cleared.
     */
    fun stopBubbleController() {
        viewModelScope.launch {
            controller.stop()
        }
    }

    // What the split pieces of this file (AppOpenTracking, CheckActiveCardOrders, CheckOffers, GetProfile, IsRated,
    // PingWebSocket, PrepareOrder, ShowBubble, WebsocketStatusSubscription) reach, by the names they use.
    internal val analytics = AppOpenEventAnalytics(activeOrdersAnalytics.tracker)
    /**
     * The bubbleController and bubbleInteractor names return the same controller.
     */
    internal val bubbleController get() = controller
    internal val bubbleInteractor get() = controller
    internal val authService get() = authRepository
    /**
     * Read once, when the view model is built; apiClient returns this same value.
     */
    internal val basketApi = basket.api
    internal val apiClient get() = basketApi
    internal val cityInteractor get() = getCityIdUseCase
    /**
     * chatWebSocketClient and webSocketRepository are both the one WebSocketManager.
     */
    internal val chatWebSocketClient get() = webSocket
    internal val webSocketRepository get() = webSocket
    /**
     * Delegating to the Lazy resolves the holder on first access only.
     */
    internal val orderListRepositoryHolder by orderListRepository

    /** Sends PING over the open WebSocket every 30 s until cancelled. */
    suspend fun pingWebSocket(): Unit = kz.lanvotia.mobile.activity.main.pingWebSocket(this)

    /** Signed out (no access token): the active orders' bubble stops. */
    fun onEmptyToken() = stopBubbleController()

    /** What the cart's gifts dialog does with the chosen gifts: adds them to the cart, or puts them in place of its own. */
    fun promotionsHandler() = object : AddedToCartMainCallback {
        // The cast always holds, because cartCallback is created as a CartCallback.
        override fun addGiftsToCartTotal(promotions: List<Promotion>) = (cartCallback as CartCallback).loadProducts(promotions)
        override fun editGiftsInCartTotal(promotions: List<Promotion>) = (cartCallback as CartCallback).deleteProducts(promotions)
    }

}
