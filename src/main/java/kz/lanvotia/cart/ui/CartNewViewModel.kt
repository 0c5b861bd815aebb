/*
 * Holds the cart screen's state in StateFlows, LiveData and channels, and turns the screen's taps
 * into cart, wish list, certificate and analytics calls. The cart type (Lanvotia or Airba Fresh)
 * drives most of it. forceLoadCard reloads the cart through cartManager and picks the type from
 * its products. Each new type restarts the refresh flag in init, and after onCreate it is also
 * handed to CartTypeObserver. Session changes also reload the cart. Several actions set the
 * refresh flag before launching their work in viewModelScope. Helper classes such as
 * CartNewViewModelOnCreate and AddProductToCartAction receive the view model itself, so its public
 * flows are state shared with them.
 */
package kz.lanvotia.cart.ui

import app.util.orZero
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import c00.HttpErrorHandle
import promotion.PmsValue
import analytics.CartNewAnalytics
import app.urls.LanvotiaUrls
import cart.CartManager2
import j10.GetGiftCertificateVariantsUseCase
import usecase.ProductIsAirbaFreshUseCase
import usecases.TechnoServiceOpenAnalyticsUseCase
import j10.ToggleWishlistUseCase
import app.snackbar.Serializer
import app.snackbar.SnackBarController
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.domain.models.GiftCertificateEntity
import kz.lanvotia.domain.models.cartui.CartBonusUI
import kz.lanvotia.domain.models.cartui.KovshCategoryUI
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.domain.models.products.TradeInWidgetData
import kz.lanvotia.domain.usecases.cart.AddPromotionToCartUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersNewUseCase
import kz.lanvotia.domain.usecases.cart.SelectAllInCartUseCase
import kz.lanvotia.domain.usecases.cart.UpdatePromotionFromCartUseCase
import kz.lanvotia.domain.usecases.cart.airba_fresh.GetAirbaFreshOrdersNewUseCase
import kz.lanvotia.domain.usecases.marketingunit.DeletePromoCodeUseCase
import kz.lanvotia.domain.usecases.marketingunit.LockPromocodeWithProductsUseCase
import kz.lanvotia.domain.usecases.sharedCart.CreateSharedCartUseCase
import kz.lanvotia.marketingunits.domain.usecase.GetSavedPromoCodesUseCase
import kz.lanvotia.marketingunits.domain.usecase.RemovePromoCodeUseCase
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import app.cart2.CartManagerAccessor
import app.cart2.CartManagerController
import app.cart2.CartManagerGateway
import app.cart2.CartManagerHolder
import app.cart2.CartManagerWrapper
import app.cart2.CartRepositoryHolder
import app.cart2.CartRepositoryWrapper
import result.ApiResult
import sharedcart.SharedCartItem
import result.Result2 as Result
import app.analytics5.AnalyticsHolder
import p10.GetSharedCartUseCase
import resources.R
import network.AppSettingsStore
import network.StringResources
import ui.cart.CartDeliveryInfoUI
import ui.cart.CartSummaryUI
import ui.cart.CartPromotionsInput
import ui.cart.KovshPresentUI
import analytics.event.EventData
import valuetypes.Sku
import f10.CartProductItem
import promocode.PromoCode2
import app.city.CityDataStoreHolder
import kz.lanvotia.domain.models.cartui.MerchantType
import timber.log.Timber

@Suppress("TooManyFunctions", "StringLiteralDuplication", "MagicNumber")
class CartNewViewModel(
    val getOrdersNewUseCase: GetOrdersNewUseCase,
    val getGiftCertificateVariantsUseCase: GetGiftCertificateVariantsUseCase,
    val getAirbaFreshOrdersNewUseCase: GetAirbaFreshOrdersNewUseCase,
    val addPromoCodeUseCase: LockPromocodeWithProductsUseCase,
    val deletePromoCodeUseCase: DeletePromoCodeUseCase,
    val updateCartProductUseCase: CartManagerHolder,
    val removeCartProductCountUseCase: CartManagerWrapper,
    val toggleWishlistUseCase: ToggleWishlistUseCase,
    val addPromotionToCartUseCase: AddPromotionToCartUseCase,
    val updatePromotionFromCartUseCase: UpdatePromotionFromCartUseCase,
    val setPromotionCodeUseCase: CartManagerController,
    val selectProductInCartUseCase: CartManagerAccessor,
    val analytics: CartNewAnalytics,
    val selectAllInCartUseCase: SelectAllInCartUseCase,
    val removeFromCartUseCase: CartManagerGateway,
    val sessionManager: SessionManager,
    val lanvotiaURLS: LanvotiaUrls,
    val languageResources: StringResources,
    val cartManager: CartManager2,
    val deletePromotionsFromCartUseCase: CartRepositoryWrapper,
    val httpErrorHandle: HttpErrorHandle,
    val appInfoDataSource: AppSettingsStore,
    val activeOrdersController: BubbleController,
    val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
    val appManager: SnackBarController,
    val createSharedCartUseCase: CreateSharedCartUseCase,
    val getSharedCartUseCase: GetSharedCartUseCase,
    val addCartProductUseCase: CartRepositoryHolder,
    val technoServiceOpenAnalyticsUseCase: TechnoServiceOpenAnalyticsUseCase,
    val getSavedPromoCodesUseCase: GetSavedPromoCodesUseCase,
    val removePromoCodeUseCase: RemovePromoCodeUseCase,
    val jsonSerializer: Serializer,
    val getCityIdUseCase: CityDataStoreHolder,
    val cartAnalytics: AnalyticsHolder,
) : ViewModel() {
    // The two cart kinds the screen switches between; the shown code compares the enum values
    // themselves, not their code strings.
    enum class CartType(val code: String) {
        Lanvotia("lanvotia"),
        Airba_Fresh("airba_fresh");
    }

    // The kovsh price group whose presents kovshInfo keeps; it stays 0 until a category's onClick
    // stores another id.
    var selectedCategoryId = 0
    // Read by updateSummary, which shows it as its own row and subtracts it from the product
    // discount; at 0 the promo code row is dropped.
    var promocodeDiscount = 0
    var isLoading = false

    // Starts as Lanvotia, so the init collector sets the refresh flag once at creation.
    val cartTypeState = MutableStateFlow<CartType>(CartType.Lanvotia)
    // The same flow object as cartTypeState, typed read-only for outside readers.
    val activeCartType: StateFlow<CartType> = cartTypeState

    // Lines of the shared-cart sheet; sharedCardWishList looks products up here by sku and
    // replaces the list with a copy after a successful wish list call.
    val cartProductsState = MutableStateFlow<List<CartProductItem>>(emptyList())

    internal val cartProductsSnapshot: StateFlow<List<CartProductItem>> = cartProductsState

    // Starts as TradeInWidgetData.EMPTY; tradeInWidget mirrors it as LiveData for the screen.
    val tradeInWidgetState = MutableStateFlow(TradeInWidgetData.EMPTY)

    val tradeInWidget = tradeInWidgetState.asLiveData()

    val isCartUpdatingState = MutableStateFlow(false)
    val isCartUpdating = isCartUpdatingState.asLiveData()
    val pendingActionState = MutableStateFlow<PromoCode2?>(null)
    // A standalone SupervisorJob, not a child of viewModelScope, so onCleared cancels it
    // explicitly.
    internal var refreshJob: Job = SupervisorJob()

    // Only hideRefreshIndicator writes it here, and always to false.
    val isRefreshingState = MutableStateFlow(false)

    // Starts true; startRefreshing and stopRefreshing set it from launched coroutines in
    // viewModelScope, so writes made after onCleared never run.
    val refreshingFlag = MutableStateFlow(true)

    // Re-emits every cart value from cartManager.getCartFlow unchanged; being a cold flow, it does
    // nothing until collected.
    private val cartFlow =
        cartManager
            .getCartFlow()
            .transform { value ->
                emit(value)
            }

    init {
        viewModelScope.launch {
            // Every change of cart type, and the initial Lanvotia value, restarts the refresh
            // flag. collectLatest drops the previous collection when the type changes again.
            activeCartType.collectLatest {
                startRefreshing()
            }
        }
        viewModelScope.launch {
            // runningFold turns the session states into (previous, current) pairs. The seed pair
            // (null, null) is emitted first and filtered out, so a run of states A, A, B gives
            // (null, A) and (A, B), and the cart reloads once per distinct state, starting with
            // the first one.
            sessionManager
                .sessionState
                .runningFold(Pair<Any?, Any?>(null, null)) { previous, newValue ->
                    previous.second to newValue
                }.filter { (previousValue, currentValue) -> previousValue != currentValue }
                .collectLatest {
                    forceLoadCard()
                }
        }
    }

    private val isCertificatesLoadingState = MutableStateFlow(false)

    val isWishlistBusyState = MutableStateFlow(false)

    val isSharedCartState = MutableStateFlow(false)

    val bonusCountState = MutableStateFlow(0)

    // The cart's lines; deleteSelectedProducts, deleteProduct, onWishlistClick and
    // checkNotActiveProducts read it, and updateSelectAllState checks it for emptiness.
    val cartItemsState =
        MutableStateFlow<ImmutableList<ProductCart>>(emptyList<ProductCart>().toImmutableList())
    val cartItems = cartItemsState.asStateFlow()

    // Searched after cartItems when deleteProduct or onWishlistClick cannot find a sku there.
    val giftCartItemsState = MutableStateFlow<List<ProductCart.UnavailableCart>>(emptyList())
    val giftCartItems = giftCartItemsState.asStateFlow()

    // Feeds both updateSummary, which uses only the first enabled cascade bonus, and
    // needShowCascade, which reacts to any cascade bonus.
    val bonusesState = MutableStateFlow<List<CartBonusUI>>(emptyList())

    val selectedProductState = MutableStateFlow<CartSummaryUI?>(null)

    val selectedCertificateState = MutableStateFlow<CartDeliveryInfoUI?>(null)

    // Source for kovshInfo; while it is null, both kovsh lists become empty.
    val kovshInfoState = MutableStateFlow<CartPromotionsInput?>(null)
    private val isSelectAllState = MutableStateFlow(false)

    // False sends wish list taps to wishlistToggleChannel instead of calling the store;
    // updateAuthorization sets it to true.
    val isWishlistAvailableState = MutableStateFlow(false)

    internal val kovshCategoriesState =
        MutableStateFlow<List<KovshCategoryUI>>(emptyList())

    internal val kovshProductsState = MutableStateFlow<List<KovshPresentUI>>(emptyList())

    // Buffered, so send in toggleWishlist returns at once unless the buffer is full; receiveAsFlow
    // hands each event to a single collector only.
    val wishlistResultChannel = Channel<CartEvent>(Channel.BUFFERED)
    internal val wishlistResultEvents = wishlistResultChannel.receiveAsFlow()

    // Written with Loading by resetCertificates and with Success or Error by getCertificatesBySku.
    private val certificatesLiveData = MutableLiveData<Result<List<GiftCertificateEntity>>>()
    val certificates: LiveData<Result<List<GiftCertificateEntity>>> = certificatesLiveData

    // Rendezvous channel: each send in onWishlistClick suspends until a collector of
    // wishlistToggleEvents takes the sku.
    private val wishlistToggleChannel = Channel<Sku>(Channel.RENDEZVOUS)
    internal val wishlistToggleEvents = wishlistToggleChannel.receiveAsFlow()

    private val summaryItemsState = MutableStateFlow<List<PmsValue>>(emptyList())
    val summaryItems = summaryItemsState.asStateFlow()

    // An empty Airba Fresh cart falls back to the Lanvotia cart.
    internal fun updateSelectAllState(isSelectAll: Boolean) {
        // Changing the type here re-triggers the init collector and, once onCreate has run,
        // CartTypeObserver, before the select-all value is stored.
        if (cartItems.value.isEmpty() && activeCartType.value == CartType.Airba_Fresh) {
            cartTypeState.value = CartType.Lanvotia
        }
        isSelectAllState.value = isSelectAll
    }

    /** A kovsh category's click: its products and the categories again for the chosen one. */
    internal fun updateKovshCategories() = kovshInfo()

    internal fun kovshInfo() {
        // Products are kept only for the currently selected category (a price group of the presents
        // on offer). With no kovsh info, both lists become empty.
        val presents = kovshInfoState.value?.items?.flatten() ?: emptyList()
        kovshProductsState.value =
            presents
                .filter { it.priceGroup == selectedCategoryId }
        // Each distinct price group becomes one category, in first-seen order, so groups 100, 200,
        // 100 give categories 100 and 200. Tapping one stores its id and reruns kovshInfo, which
        // rebuilds both lists so isSelected moves to it.
        kovshCategoriesState.value =
            presents.map { it.priceGroup }.distinct().map { categoryId ->
                KovshCategoryUI(
                    categoryId,
                    onClick = {
                        selectedCategoryId = categoryId
                        kovshInfo()
                    },
                    isSelected = categoryId == selectedCategoryId,
                )
            }
    }

    // Launched by onWishlistClick after startRefreshing has been called. isInWishlist is the
    // current mark, so false means the product gets added.
    suspend fun toggleWishlist(
        sku: String,
        isInWishlist: Boolean,
    ) {
        // Looks the sku up in the cart content held by cartManager. If there is no cart or no
        // matching product, it resets the refresh indicator and flag and returns.
        val product =
            cartManager.getCartContent()?.products?.firstOrNull { it.sku == sku } ?: run {
                hideRefreshIndicator()
                stopRefreshing()
                return
            }
        // Adding sends the whole product; removing sends only the sku, with a null sku becoming an
        // empty string. Only a successful add posts an event, and a successful removal posts none.
        if (!isInWishlist) {
            val result = toggleWishlistUseCase.addToWishlistUseCase(product)
            if (result is ApiResult.Success) {
                wishlistResultChannel.send(CartEvent.AddedToWishList)
            }
            if (result is ApiResult.Failure) {
                appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
            }
        } else {
            val result =
                toggleWishlistUseCase.deleteFromWishlistUseCase(product.sku ?: "")
            if (result is ApiResult.Failure) {
                appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
            }
        }
        // Reached after success, failure or an Empty result alike, so the refresh state set by the
        // caller is cleared.
        hideRefreshIndicator()
        stopRefreshing()
    }

    // Non-numeric or missing amounts become 0 through toIntOrNull and orZero. For example, economy
    // "1500", an enabled cascade of 200, promocodeDiscount 300 and no trade-in give rows cascade
    // 200, product discount 1500 - 200 - 300 = 1000 and promo code 300, and the trade-in row is
    // dropped.
    suspend fun updateSummary() {
        val totalDiscount =
            cartManager.getCartContent()?.calculation?.economy?.toIntOrNull().orZero()
        val tradeInDiscount =
            cartManager.getCartContent()?.calculation?.tradeinDiscount?.toIntOrNull().orZero()
        val bonus = bonusesState.value.filterIsInstance<CartBonusUI.CascadeBonus>().getOrNull(0)
        // Only the first cascade bonus counts, and only while it is enabled. Otherwise the cascade
        // is 0, and that row is dropped by the filter below.
        val cascadeAmount = if (bonus != null && bonus.isEnabled) bonus.amount else 0
        summaryItemsState.value =
            listOf(
                PmsValue(languageResources.getString(R.string.cascade).orEmpty(), cascadeAmount),
                PmsValue(
                    languageResources.getString(R.string.cart_summary_discount_on_product).orEmpty(),
                    totalDiscount - cascadeAmount - promocodeDiscount,
                ),
                PmsValue(languageResources.getString(R.string.promocode).orEmpty(), promocodeDiscount),
                PmsValue(languageResources.getString(R.string.tradein).orEmpty(), tradeInDiscount),
            ).filter { it.value != 0 }
    }

    // The ids are taken before the launch, so they reflect the lines selected at tap time; with
    // nothing selected, an empty list is still passed on.
    fun deleteSelectedProducts() {
        val selectedProducts = cartItems.value.filter { it.isSelected }
        val ids = selectedProducts.map { it.id }
        startRefreshing()
        viewModelScope.launch {
            delete(ids)
        }
    }

    // Removal goes through the cartManager held by removeFromCartUseCase, not through this class's
    // own cartManager.
    private suspend fun delete(ids: List<String>) {
        removeFromCartUseCase.cartManager.deleteProduct(ids)
    }

    // viewModelScope is cancelled by ViewModel itself; refreshJob is not part of it and is
    // cancelled here.
    override fun onCleared() {
        super.onCleared()
        refreshJob.cancel()
    }

    // The sku is looked up in cartItems first, then in giftCartItems; if it is in neither, the
    // method returns before the refresh flag is set.
    fun deleteProduct(sku: String) {
        val productId =
            cartItems.value.find { it.sku == sku }?.id
                ?: (giftCartItems.value.find { it.sku == sku } ?: return).id
        val ids = listOf(productId)
        startRefreshing()
        viewModelScope.launch {
            delete(ids)
        }
    }

    /** The screen's start (CartNewFragment.onCreate): the saved promo codes, then the loader of the cart's type (CartTypeObserver). */
    fun onCreate() {
        viewModelScope.launch { CartNewViewModelOnCreate(this@CartNewViewModel).run() }
        // Cancelling the previous collector keeps repeated onCreate calls from stacking observers.
        // collect runs each observer call to the end, and StateFlow conflation means types set
        // meanwhile are skipped to the latest.
        cartTypeJob?.cancel()
        cartTypeJob = viewModelScope.launch { activeCartType.collect { CartTypeObserver(this@CartNewViewModel)(it) } }
    }

    // Holds the collector started by onCreate so the next onCreate can cancel it.
    private var cartTypeJob: Job? = null

    /** A shared cart's link (the screen's sharedCartId argument): its products for the shared-cart sheet. */
    fun showShareCart(id: String) {
        viewModelScope.launch { runShowShareCart(id) }
    }

    /** The shared cart's sheet (AddSharedCartAction): its chosen products go into the user's cart with their units. */
    fun addSharedCartToMyCart(products: List<CartProductItem>) {
        // A product with no quantity is added with 1 unit.
        val items = products.map { SharedCartItem(it.productCCData, it.productCCData.quantity ?: 1) }
        viewModelScope.launch { AddSharedCartToMyCartAction(this@CartNewViewModel, items)(this) }
    }

    /** The shared cart's sheet: a product's heart; its mark flips once the store has taken the change. */
    fun sharedCardWishList(sku: String) {
        // The item is read before the launch and decides add or delete. The flip after success is
        // applied to whatever list cartProductsState holds then.
        val item = cartProductsState.value.firstOrNull { it.sku == sku } ?: return
        viewModelScope.launch {
            val result = if (item.wishList) {
                toggleWishlistUseCase.deleteFromWishlistUseCase(sku)
            } else {
                toggleWishlistUseCase.addToWishlistUseCase(item.productCCData)
            }
            if (result is ApiResult.Success) {
                cartProductsState.value = cartProductsState.value.map { if (it.sku == sku) it.copy(wishList = !it.wishList) else it }
            }
            if (result is ApiResult.Failure) {
                appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
            }
        }
    }

    /** The cart's view event (view_cart), sent from the summary. */
    fun sendEvent() = CartNewViewModelSendEvent(this).run()

    // Sets the refresh flag but does not clear it; the flag is left to whatever reacts to the new
    // cart state.
    fun forceLoadCard() {
        startRefreshing()
        viewModelScope.launch {
            // The argument true is passed to getCart on every reload. If the chosen type equals
            // the current one, StateFlow does not re-emit, so neither the init collector nor
            // CartTypeObserver runs again.
            val result = cartManager.getCart(true)
            if (result is ApiResult.Success) {
                val products = result.value.products
                when {
                    // A cart counts as Airba Fresh only when every product passes the check. A
                    // null product list makes the comparison false, and so does any single
                    // non-fresh item, which selects Lanvotia. An empty list gives true, because
                    // all() is true on no elements. On a failed load the current type is left
                    // unchanged.
                    products?.all { productIsAirbaFreshUseCase.isAirbaFresh(it) } == true ->
                        cartTypeState.value = CartType.Airba_Fresh

                    else -> cartTypeState.value = CartType.Lanvotia
                }
            }
        }
    }

    fun getCertificatesBySku(sku: String) {
        viewModelScope.launch {
            // Without a stored city id, the request is sent with an empty string.
            val cityId =
                getCityIdUseCase.dataStore.getCityId() ?: ""
            when (
                val result =
                    getGiftCertificateVariantsUseCase.repository.getGiftCertificate(
                        sku,
                        cityId,
                    )
            ) {
                is ApiResult.Success -> {
                    certificatesLiveData.value =
                        Result.Success(result.data.certificates)
                }
                is ApiResult.Failure -> {
                    // Any failure is reduced to an empty Result.Error, so the cause of the error is
                    // not passed on to observers.
                    certificatesLiveData.value = Result.Error()
                }
                // An Empty result leaves the LiveData holding its previous value.
                ApiResult.Empty -> Unit
            }
        }
    }

    // Unwraps the Sku value and runs the String overload.
    fun onWishlistClick(productCode: Sku) = onWishlistClick(productCode.value)

    /** A line's plus, minus and check box, as the lines' own handlers run them. */
    suspend fun onClickAddCoroutine(productCode: String, quantity: Int, isAuthorized: Boolean) = onClickAdd(productCode, quantity, isAuthorized)
    // Removal and the check box are handled by helper classes that receive this view model.
    suspend fun onClickRemoveCoroutine(productCode: String, quantity: Int, isAuthorized: Boolean) = CartNewViewModelOnClickRemove(this, productCode, quantity, isAuthorized).run()
    suspend fun onClickCheckBoxCoroutine(productCode: String, quantity: Int, isAuthorized: Boolean) = CartNewViewModelOnClickCheckBox(this, productCode, quantity, isAuthorized).run()

    // A sku found in cartItems uses that line's mark, even when the mark is null. Otherwise the
    // gift lines are searched, and a sku in neither list ends the method.
    fun onWishlistClick(sku: String) {
        val product = cartItems.value.find { it.sku == sku }
        val inWishlist =
            product?.isInWishlist
                ?: (giftCartItems.value.find { it.sku == sku } ?: return).isInWishlist
        // Only when the wish list is available does the tap set the refresh flag and call the
        // store; otherwise the sku goes out as a one-off event for the screen.
        if (isWishlistAvailableState.value) {
            startRefreshing()
            viewModelScope.launch {
                toggleWishlist(
                    sku,
                    inWishlist,
                )
            }
        } else {
            viewModelScope.launch {
                wishlistToggleChannel.send(Sku(sku))
            }
        }
    }

    /** Signed in by a heart's sign-in (NavigationLoginSheetContent): the wish list is the user's now, and the cart reloads as the user's. */
    fun updateAuthorization() {
        isWishlistAvailableState.value = true
        forceLoadCard()
    }

    // Posting Loading(null) lets observers drop the previous certificates before the next request.
    fun resetCertificates() {
        viewModelScope.launch {
            certificatesLiveData.value = Result.Loading(null)
        }
    }

    // Applies the same selection to every line through selectAllInCartUseCase after setting the
    // refresh flag.
    fun select(isSelected: Boolean) {
        startRefreshing()
        viewModelScope.launch {
            selectAllInCartUseCase(isSelected)
        }
    }

    // One tradein_block_open event with source cart, sent to both Firebase and AppMetrica.
    fun sendTradeInOpenAnalytics() {
        analytics.analyticsManager.track(
            EventData(
                "tradein_block_open",
                mapOf(
                    "tradein_source" to "cart",
                ),
            ),
            listOf(
                ProviderEnum.FIREBASE,
                ProviderEnum.APPMETRICA,
            ),
        )
    }

    // Pairs with stopRefreshing; both write refreshingFlag from a launched coroutine.
    fun startRefreshing() {
        viewModelScope.launch {
            refreshingFlag.value = true
        }
    }

    // Unlike the flag setters, this writes synchronously on the calling thread.
    fun hideRefreshIndicator() {
        isRefreshingState.value = false
    }

    fun stopRefreshing() {
        viewModelScope.launch {
            refreshingFlag.value = false
        }
    }

    /** The screen's view was made (CartNewFragment.onViewCreated). */
    var isViewCreated = false

    /** The trade-in page is open (until its TRADE_IN_BREEZY_WIDGET result comes back). */
    val webViewOpened = MutableStateFlow(false)

    /** The loaded cart holds no lines (CartStateCollector sets it). */
    val showEmptyCartState = MutableStateFlow(false)

    val authEventCalledState = MutableStateFlow(false)

    val cartOpenedEventCalledState = MutableStateFlow(false)

    /** The empty cart card's title. */
    val emptyCartHeaderTitle: String
        get() = languageResources.getFormattedString(R.string.cart)

    /** The cascade's card shows while the cart's bonuses hold a cascade. */
    val needShowCascade: StateFlow<Boolean> =
        bonusesState.map { bonuses -> bonuses.any { it is CartBonusUI.CascadeBonus } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Each of these launchers runs its suspend helper in viewModelScope without setting the
    // refresh flag.
    fun onAddBlackServiceToCart(product: ProductCC, service: ProductCart.BlackService) {
        viewModelScope.launch { addBlackServiceToCart(product, service) }
    }

    fun onAddServiceToCart(product: ProductCC, service: ProductCart.TechnoServiceAndInstallation) {
        viewModelScope.launch { addServiceToCart(product, service) }
    }

    fun onAddComplementary(complementary: ProductCart.Complementary) {
        viewModelScope.launch { addComplementary(complementary) }
    }

    /** A line put into the cart (a gift certificate's chosen value). */
    fun addProductToCart(cart: ProductCart) {
        viewModelScope.launch { AddProductToCartAction(this@CartNewViewModel, cart)(this) }
    }

    // Same event as sendTradeInOpenAnalytics.
    fun logTradeInClick() = sendTradeInOpenAnalytics()

    /** Records a non-fatal error when checkout starts with selected lines that can no longer be ordered. */
    fun checkNotActiveProducts() {
        // Lines that are both selected and unavailable are only logged as a non-fatal error;
        // checkout itself is not stopped here.
        val notActive = cartItems.value.filter { it.isSelected && !it.isAvailable }.map { it.sku }
        if (notActive.isNotEmpty()) {
            Timber.e(IllegalStateException("selected products not active at checkout: $notActive"))
        }
    }

    /** begin_checkout: the cart's basket and whether its delivery is split. */
    fun setAnalyticsSenderBeginCheckout(isSplitActive: Boolean, selectedBasket: MerchantType) {
        // The basket is sent as the enum constant's name.
        analytics.trackEvent("begin_checkout", mapOf("is_split" to isSplitActive, "basket" to selectedBasket.name))
    }

    fun trackTradeInAdded(product: ProductCC) {
        // The event carries the product's sku with the source fixed to cart.
        analytics.trackEvent("tradein_added", mapOf("tradein_source" to "cart", "sku" to product.sku))
    }
}
