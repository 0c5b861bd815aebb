/*
 * Holds the state of the main shopping screen for its views: banners, promotions, stories,
 * category pairs, the city name and the notification and chat badges are kept as flows or
 * LiveData, and one-shot LiveData events are wrapped in Event2. The product feed is built in
 * loadedItems. Calls to loadProductsItems first page through the recommendation blocks by reesPage
 * until reesBlocks.size is reached, then page the main product loop by loopPage, and each page is
 * appended and republished through updateList. Wish-list results rewrite the matching products
 * inside loadedItems, and productsList decides which cards show as in the cart.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui3.getAppContext
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import selection.CityData
import app.common.Labeled
import app.productdetails.CountdownTime
import events.Event2
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.api.forwardErrorMessage
import kz.lanvotia.mobile.domain.usecases.ObserveMenuUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.AirbaRecommendationUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.GetMainStoriesNewUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.ReesProductsUseCase
import kz.lanvotia.mobile.screens.utils.getCurrentLocale
import kotlinx.collections.immutable.toImmutableList
import app.promo2.BannerRepositoryHolder
import app.promo2.MainProductRepositoryHolder
import app.promo2.PromoRepositoryHolder
import mainscreen.reesBlocks
import app.product.ui.AirbaUi
import app.product.ui.BannerUi
import app.product.ui.CategoryUi
import modules.CartAnalyticsModule
import notifications.NotificationsUseCase
import app.ui.components.ProductPlpItem
import adapters.AdapterContainer
import valuetypes.Sku
import gallara.ProgressItem
import network.StringResources
import result.ApiResult
import result.Result2
import superapp.SuperAppManager
import timber.log.Timber
import timer.Authenticator
import timer.FragmentInjector
import zendesk.android.Zendesk

class MainNewViewModel(
    private val bannersUseCase: BannerRepositoryHolder,
    private val getFastLinksUseCase: ObserveMenuUseCase,
    private val promoUseCase: PromoRepositoryHolder,
    private val getStoriesUseCase: GetMainStoriesNewUseCase,
    private val reesProductsUseCase: ReesProductsUseCase,
    private val mainProductsUseCase: MainProductRepositoryHolder,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    aribaFreshRecommendationUseCase: AirbaRecommendationUseCase,
    getCityIdUseCase: CityDataStoreHolder,
    val languageResources: StringResources,
    private val getTimeUntilDayEndsUseCase: Authenticator,
    private val createCountDownTimerUseCase: FragmentInjector,
    val sessionManager: SessionManager,
    private val selectedCityFlowUseCase: CityDataStoreWrapper,
    private val notificationsUseCase: NotificationsUseCase,
    private val unreadMessagesCountUseCase: CartAnalyticsModule,
    val superAppManager: SuperAppManager
) : ViewModel() {

    /**
     * Both counters advance on success and on failure, so a page that fails is skipped and not
     * retried; once reesPage reaches reesBlocks.size, only loop pages are requested.
     */
    var reesPage = 0
    var loopPage = 0
    /**
     * Set before a page request and cleared when Success or Failure arrives; while it is set, both
     * page loaders return at once, so repeated scroll calls do not request the same page twice.
     */
    private var isLoading = false

    val authorized = MutableStateFlow(false)
    val banners = MutableStateFlow(listOf<BannerUi>())
    val promotions = MutableStateFlow(listOf<Any>())
    val categories = MutableStateFlow(listOf<List<CategoryUi>>())
    val stories = MutableStateFlow("")
    /**
     * What the screen shows: loadedItems with cart flags applied, plus a trailing ProgressItem
     * while a page is loading.
     */
    val listItems = MutableStateFlow<List<Labeled>>(listOf())
    val hasNotifications = MutableStateFlow(false)

    private val wishListMessage = MutableLiveData<Event2<String>>()
    /**
     * Exposes the same MutableLiveData object; it carries the server's error texts for wish-list
     * calls.
     */
    val wishListMessageView = wishListMessage

    /**
     * Every feed item received so far, in arrival order; updateList and updateWishItem both
     * rebuild the shown list from it.
     */
    private val loadedItems: MutableList<Labeled> = mutableListOf()

    val city = MutableStateFlow("")

    private val productAddedEvent = MutableLiveData<Event2<ProductCC>>()
    val productAddedView: LiveData<Event2<ProductCC>> = productAddedEvent

    private val logoutEvent = MutableLiveData<Event2<Unit>>()
    val logoutView = logoutEvent

    /** The main page's names for the events above: a product added to the wish list, the session gone. */
    val addToFavouriteEvent: LiveData<Event2<ProductCC>> get() = productAddedView
    val sessionExpiredEvent: LiveData<Event2<Unit>> get() = logoutView

    /** A guest asked to put a product on the wish list: the screen asks them to sign in first. */
    val addToWishListEvent = MutableLiveData<Event2<ProductCC>>()

    private val zendeskBadgeCount = MutableLiveData<String>()
    val zendeskBadgeView: LiveData<String> = zendeskBadgeCount

    /**
     * Only a non-guest is checked: if checkSignedIn returns false, a single logout event is
     * emitted and clearPenalty is called.
     */
    init {
        viewModelScope.launch {
            if (!sessionManager.isGuest()) {
                val isUserUnavthorized = sessionManager.checkSignedIn()
                if (!isUserUnavthorized) {
                    logoutEvent.value = Event2(Unit)
                    sessionManager.clearPenalty()
                }
            }
        }
    }

    /**
     * Card skus are matched against this list to set isInCart. Call updateList after changing it,
     * because only updateList applies it. An empty list marks no card.
     */
    var productsList: List<ProductCC> = emptyList()

    /** The page's own loads besides its blocks, in this order: the session, the city, the notifications. */
    fun initialize() {
        viewModelScope.launch {
            // authorized is set before loadNotifications runs, because that method returns without
            // fetching while the flag is false.
            authorized.value = sessionManager.checkSignedIn()
            loadCity()
            loadNotifications()
        }
    }

    /** The signed-in session is no longer valid: the user is signed out. */
    fun onSessionExpired() {
        sessionManager.logout()
        // Clearing the flag after logout lets observers hide the signed-in parts of the page.
        authorized.value = false
    }

    /** The heart on a card: a signed-in user's product goes onto the wish list, a guest is asked to sign in. */
    fun addToWishList(productCC: ProductCC) {
        viewModelScope.launch {
            if (sessionManager.checkSignedIn()) addToWishListAsync(productCC)
            else addToWishListEvent.value = Event2(productCC)
        }
    }

    /**
     * Formats today's date, picks the app's locale (falling back to Locale("kk", "KK") when the
     * context is not App) and passes both, with the current millis and an error logger, to
     * createCountdown. The result is Idle when createCountdown returns null, or Success with its
     * four parts otherwise.
     */
    val getDayProductTime: () -> Result2<CountdownTime> = {
        var time: Result2<CountdownTime> = Result2.Idle()
        val calendar = Calendar.getInstance()
        val todayDate = getTimeUntilDayEndsUseCase.formatDate(calendar)
        val app = getAppContext() as? App
        val locale = app?.let { getCurrentLocale(it) } ?: Locale("kk", "KK")
        createCountDownTimerUseCase.createCountdown(
            todayDate,
            locale,
            System.currentTimeMillis()
        ) { Timber.e(it) }.also {
            // The result is destructured into days, hours, minutes and seconds; when it is null,
            // time stays Idle.
            it?.let { (days, hours, minutes, seconds) ->
                time = Result2.Success(CountdownTime(days, hours, minutes, seconds))
            }
        }
        time
    }

    /**
     * Refreshes only the sign-in flag; notifications are not reloaded here.
     */
    fun checkAuth() {
        viewModelScope.launch {
            authorized.value = sessionManager.checkSignedIn()
        }
    }

    fun loadBanners() {
        viewModelScope.launch {
            val response = bannersUseCase.bannerRepository.loadItems()
            if (response is ApiResult.Success) {
                // Banners with a blank image URL are dropped; a response that is not Success
                // leaves the previous banners in place.
                banners.value = response.data.filter { !it.imageUrl.isBlank() }
            }
        }
    }

    fun loadPromotions() {
        viewModelScope.launch {
            val response = promoUseCase.promoRepository.loadProducts()
            if (response is ApiResult.Success) {
                // The whole list is replaced on Success; any other result keeps the old
                // promotions.
                promotions.value = response.data
            }
        }
    }

    fun loadStories() {
        viewModelScope.launch {
            stories.value = getStoriesUseCase()
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            val fastLinks = getFastLinksUseCase.observe(null)
            viewModelScope.launch {
                // Each Success emission replaces the categories. For example, five links become
                // [[a, b], [c, d], [e]], so the last column holds one link.
                fastLinks.collect { response ->
                    if (response is ApiResult.Success) {
                        // Categories are shown two per column
                        categories.value = response.data
                            .map { CategoryUi(it.title, it.image, it.deeplink) }
                            .chunked(2)
                    }
                }
            }
        }
    }

    fun loadCity() {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime, and only SelectedCity emissions change the
            // name; any other emission keeps the last name.
            selectedCityFlowUseCase.dataStore.getUserCity()
                .filterIsInstance<CityData.SelectedCity>()
                .collect { city.value = it.name }
        }
    }

    fun loadNotifications() {
        viewModelScope.launch {
            // For a user who is not signed in, nothing is fetched and hasNotifications keeps its
            // value.
            if (!authorized.value) return@launch
            when (val response = notificationsUseCase.fetchNotifications()) {
                is ApiResult.Success -> {
                    // True when any entry has a nonzero unreadCount; an empty list gives false.
                    hasNotifications.value = response.data.any { it.unreadCount != 0 }
                }

                is ApiResult.Failure -> {
                    hasNotifications.value = false
                }
                ApiResult.Empty -> {}
            }
        }
    }

    fun checkZendeskMessages() {
        viewModelScope.launch {
            // The unread count comes from the Zendesk messaging SDK and is formatted into the
            // badge text.
            val unreadCount = Zendesk.instance.messaging.getUnreadMessageCount()
            zendeskBadgeCount.value = unreadMessagesCountUseCase.format(unreadCount)
        }
    }

    private suspend fun getLoopProductsNew() {
        if (isLoading) return

        // The progress row is shown before the request starts, then the guard is raised.
        updateList(true)
        isLoading = true

        when (val productsResource = mainProductsUseCase.mainProductRepository.loadIndexed(loopPage)) {
            is ApiResult.Success -> {
                val newList = productsResource.data
                loopPage++
                isLoading = false
                // New items are appended after all earlier ones, and updateList(false) removes the
                // progress row.
                loadedItems.addAll(newList)
                updateList(false)
            }

            is ApiResult.Failure -> {
                // On failure the page is skipped and the spinner removed, with no retry.
                loopPage++
                isLoading = false
                updateList(false)
            }
            ApiResult.Empty -> {}
        }

    }


    private suspend fun reesRecommendBlockNew() {
        if (isLoading) return

        updateList(true)
        isLoading = true

        when (val reesRecommendationResource = reesProductsUseCase(reesPage)) {
            is ApiResult.Success -> {
                val newList = reesRecommendationResource.data
                loadedItems.addAll(newList)
                reesPage++
                isLoading = false
                updateList(false)
            }

            is ApiResult.Failure -> {
                isLoading = false
                reesPage++
                updateList(false)
                // Requests the next block at once in place of the failed one; isLoading is cleared
                // first, so this call is not blocked. For example, with three reesBlocks, if page
                // 2 fails, reesPage becomes 3 and the call loads loop page 0.
                loadProductsItems()
            }
            ApiResult.Empty -> {}
        }
    }


    fun addToWishListAsync(productCC: ProductCC) {
        // The Sku is built before launching; a null sku becomes an empty string through orEmpty.
        val sku = Sku(productCC.sku.orEmpty())
        viewModelScope.launch {
            when (val response = addToWishlistUseCase(productCC)) {
                is ApiResult.Success -> {
                    updateWishItem(sku.value, true)
                    // On success the card is marked and productAddedEvent fires for the screen.
                    productAddedEvent.value = Event2(productCC)
                }
                is ApiResult.Failure.HttpError -> {
                    // A 422 response marks the card as in the wish list, like success, but emits
                    // no event.
                    if (response.code == 422) {
                        updateWishItem(sku.value, true)

                    } else {
                        // Other HTTP errors pass their text to wishListMessage; any other failure
                        // kind is ignored.
                        response.forwardErrorMessage { errorMsg ->
                            wishListMessage.postValue(Event2(errorMsg))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun deleteFromWishList(sku: String) {
        viewModelScope.launch {
            val response = deleteFromWishlistUseCase(sku)
            if (response is ApiResult.Success) {
                // The card is unmarked only on Success. Every response is also passed to
                // forwardErrorMessage, whose callback posts error text to wishListMessage.
                updateWishItem(sku, false)
            }
            response.forwardErrorMessage { errorMsg ->
                wishListMessage.postValue(Event2(errorMsg))
            }
        }
    }

    // Rees recommendation blocks are loaded first, then the endless product loop
    fun loadProductsItems() {
        viewModelScope.launch {
            // With two reesBlocks, successive calls load recommendation pages 0 and 1, then loop
            // pages 0, 1, 2 and so on.
            if (reesPage >= reesBlocks.size) {
                getLoopProductsNew()
            } else {
                reesRecommendBlockNew()
            }
        }
    }

    /**
     * Rebuilds the whole shown list from loadedItems on each call, so it must follow any change to
     * loadedItems or productsList.
     */
    fun updateList(isProgress: Boolean) {
        viewModelScope.launch {
            val list = mutableListOf<Labeled>()
            val updatedList = loadedItems.map { item ->
                when (item) {
                    is AdapterContainer -> {
                        // A container holding anything besides ProductPlpItem only gets a new
                        // adapterId; only containers of products alone have isInCart refreshed on
                        // their children.
                        if (item.items.any { it !is ProductPlpItem }) {
                            // adapterId is the children's labels joined with the default ", "
                            // separator, so it changes whenever a child label changes.
                            item.copy(adapterId = item.items.joinToString { it.label })
                        } else {
                            val newList = item.items.filterIsInstance<ProductPlpItem>().map {
                                it.copy(isInCart = productsList.find { product ->
                                    product.sku == it.sku
                                } != null)
                            }
                            item.copy(adapterId = item.items.joinToString { it.label }, items = newList)
                        }
                    }

                    is AirbaUi -> {
                        val newList = item.items?.map { it ->
                            it.copy(
                                isInCart = productsList.find { product ->
                                    product.sku?.let { sku -> Sku(sku) } == it.product.sku
                                } != null
                            )
                        }

                        // Null recommendation items stay null; otherwise they are stored as an
                        // immutable list.
                        item.copy(items = newList?.let { it.toImmutableList() })
                    }
                    else -> {
                        item
                    }
                }
            }
            list.addAll(updatedList)
            // The ProgressItem is always last and is added only while a page is loading.
            if (isProgress) {
                list.add(ProgressItem())
            }
            listItems.value = list

        }
    }


    private fun updateWishItem(sku: String, toAdd: Boolean) {
        // Maps every loaded item: containers of products alone and AirbaUi blocks go through
        // updateWishItemLabel, and all other items pass unchanged.
        val updatedItems = loadedItems.map { flatItem ->
            when (flatItem) {
                is AdapterContainer -> {
                    if (flatItem.items.all { it is ProductPlpItem }) {
                        val newList = flatItem.items.map { child ->
                            updateWishItemLabel(child, sku, toAdd)
                        }
                        flatItem.copy(items = newList)
                    } else {
                        flatItem
                    }
                }

                is AirbaUi -> {
                    updateWishItemLabel(flatItem, sku, toAdd)
                }

                else -> {
                    flatItem
                }
            }
        }
        // Clearing and refilling keeps the same list object, then the screen is republished
        // without a progress row.
        loadedItems.clear()
        loadedItems.addAll(updatedItems)
        updateList(false)
    }

    private fun updateWishItemLabel(item: Labeled, sku: String, toAdd: Boolean): Labeled {
        return if (item is ProductPlpItem && item.sku == sku) {
            // The flag is also set in place on item.response, so that object changes along with
            // the returned copy.
            item.response?.isInWishList = toAdd
            item.copy(isInWishList = toAdd)
        } else if (item is AirbaUi) {
            // Only recommendations whose product sku equals Sku(sku) get the new flag; the others
            // are kept as they are.
            val updatedRecommendations = item.items?.map { it ->
                if (it.product.sku == Sku(sku)) it.copy(
                    isInWishList = toAdd
                ) else it
            }
            item.copy(items = updatedRecommendations?.let { it.toImmutableList() })
        } else item
    }
}
