package kz.lanvotia.mobile.screens.main.mainpage

import adapters.AdapterContainer
import app.analytics3.ScreenAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.Resource
import broker.LoadBrokerUseCase
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.city.CityLocationUseCase
import app.common.Labeled
import app.ui.components.ProductPlpItem
import events.Event
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import kz.lanvotia.mobile.api.ApiOperationStatus
import kz.lanvotia.mobile.api.forwardErrorMessage
import kz.lanvotia.mobile.domain.GetSelectedCity
import kz.lanvotia.mobile.domain.UpdateReesProfileUseCase
import kz.lanvotia.mobile.domain.usecases.ObserveMenuUseCase
import kz.lanvotia.mobile.screens.main.mainpage.ext.viewmodel.menuAllNew
import kz.lanvotia.mobile.screens.main.refactor.FlingSnapMode
import kz.lanvotia.mobile.screens.main.refactor.LayoutConfig
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.AirbaRecommendationUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.GetMainStoriesItemUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.ReesProductsUseCase
import mappers.RecommendedProductMapper
import modules.CartAnalyticsModule
import network.StringResources
import gallara.BannerSkeleton as BannerSkeletonItem
import gallara.ProductLoader as ProductLoaderItem
import gallara.ProgressItem
import app.core.AppPreferences
import app.promo2.BannerRepositoryHolder
import app.promo2.MainProductRepositoryHolder
import app.promo2.PromoRepositoryHolder
import reporting.ErrorReporter
import app.data.repository.CalculatorRepository
import result.ApiResult
import result.Result2 as Result
import timber.log.Timber
import app.product.ui.AirbaUi
import app.product.ui.CatalogUi
import app.product.ui.CategoryUi
import app.product.ui.TabUi
import valuetypes.Sku
import zendesk.android.Zendesk
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.mobile.api.Status

class MainViewModel(
    private val sharedPrefManager: AppPreferences,
    private val repository: CalculatorRepository,
    private val getPreOrderCartContentUseCase: GetPreOrderCartContentUseCase,
    private val bannersUseCase: BannerRepositoryHolder,
    internal val promoUseCase: PromoRepositoryHolder,
    private val reesProductsUseCase: ReesProductsUseCase,
    private val aribaFreshRecommendationUseCase: AirbaRecommendationUseCase,
    private val mainProductsUseCase: MainProductRepositoryHolder,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    internal val getWishlistUseCase: GetWishlistUseCase,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val changeCityUseCase: CityLocationUseCase,
    internal val getSelectedCity: GetSelectedCity,
    private val languageResources: StringResources,
    private val getStoriesItemUseCase: GetMainStoriesItemUseCase,
    internal val updateReesProfileUseCase: UpdateReesProfileUseCase,
    private val unreadMessagesCountUseCase: CartAnalyticsModule,
    private val sessionManager: SessionManager,
    val fastLinkAnalytics: ScreenAnalytics,
    val selectedCityFlowUseCase: CityDataStoreWrapper,
    getFastLinksUseCase: ObserveMenuUseCase,
    loadBrokerUseCase: LoadBrokerUseCase,
) : ViewModel() {

    private var reesPage = 0
    private var productsPage = 0
    var products = emptyList<ProductCC>()
    private var isLoading = false

    private val retryTrigger = RetryTrigger()

    private val _cartContentResult = MutableLiveData<Event<ApiResult<CartContentEntity>>>()
    val cartContentResult: LiveData<Event<ApiResult<CartContentEntity>>> = _cartContentResult

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage

    val _adapterItems = MutableLiveData<List<Labeled>>()
    val adapterItems: LiveData<List<Labeled>> = _adapterItems

    internal val _cityChanged = MutableLiveData<Event<Boolean>>()
    val cityChanged: LiveData<Event<Boolean>> = _cityChanged

    internal val _apiStatus: MutableLiveData<ApiOperationStatus> = MutableLiveData()
    val apiStatus: LiveData<ApiOperationStatus> = _apiStatus

    private val _unreadMessagesCount = MutableLiveData<String>("")
    val unreadMessagesCount: LiveData<String> = _unreadMessagesCount

    internal var productsLoadState: Result<List<List<CategoryUi>>> = Result.Idle()

    // стандартные array list для дальнейших манипуляций с items
    private val bannerItems = ArrayList<Labeled>()
    private val productLoaderItems = ArrayList<Labeled>()
    internal val promotionItems = ArrayList<Labeled>()
    var currentTab: MainTabs = MainTabs.PRODUCTS

    init {

        val menuFlow = getFastLinksUseCase.observe(retryTrigger)
        viewModelScope.launch { checkZendeskMessagesIfInitialized() }
        _apiStatus.setValue(ApiOperationStatus.INIT)
        menuAllNew(menuFlow)
        viewModelScope.launch {
            loadSelectedCity()
        }
        refreshContent(false)
        viewModelScope.launch { getConfigs() }
        resetState()
        loadCurrentTab()
        viewModelScope.launch { collectRetryEvents(retryTrigger.state) }
        val userCityFlow = selectedCityFlowUseCase.dataStore.getUserCity()

        viewModelScope.launch {  collectLoadingState(userCityFlow, this@MainViewModel) }
    }

    private suspend fun airbaReesRecommendBlock() {
        val cityId = getCityIdUseCase.dataStore.getCityId()
        // рекомендации из аирбы подгружаются только для Алматы
        if (cityId == "5f5f1e3b4c8a49e692fefd70") {
            if (isLoading) {
                return
            }
            updateAdapter(true)
            isLoading = true
            val recommendations = aribaFreshRecommendationUseCase()

            if (recommendations is ApiResult.Success) {
                val items = recommendations.value
                reesPage++
                val mapped = RecommendedProductMapper.map(
                    items,
                    emptySet(),
                    emptySet(),
                    languageResources
                )
                if (mapped is Result.Success) {
                    productLoaderItems.add(
                        AirbaUi(
                            "AirbaContainer",
                            mapped.value.products
                        )
                    )
                }
                removeProductLoaders()
                isLoading = false
                updateAdapter(false)
            }
            if (recommendations is ApiResult.Failure) {
                reesPage++
                isLoading = false
                updateAdapter(false)
                getProducts()
            }
        } else {
            reesPage++
            reesRecommendBlockNew()
        }
    }


    private suspend fun reesRecommendBlockNew() {

        if (isLoading) {
            return
        }
        updateAdapter(true)
        isLoading = true
        val recommendations = reesProductsUseCase(reesPage)
        if (recommendations is ApiResult.Success) {
            removeProductLoaders()
            productLoaderItems.addAll(recommendations.value)
            reesPage++
            isLoading = false
            updateAdapter(false)
        }

        if (recommendations is ApiResult.Failure) {
            // If there are errors while loading rees recommend, load more products
            isLoading = false
            reesPage++
            updateAdapter(false)
            getProducts()
        }
    }

    private suspend fun getLoopProductsNew() {
        if (isLoading) {
            return
        }
        updateAdapter(true)
        isLoading = true
        val mainProducts = mainProductsUseCase.mainProductRepository.loadIndexed((productsPage))
        if (mainProducts is ApiResult.Success) {
            removeProductLoaders()
            productsPage++
            isLoading = false
            productLoaderItems.addAll(mainProducts.value)
            updateAdapter(false)
        }
        if (mainProducts is ApiResult.Failure) {
            productsPage++
            isLoading = false
        }
    }

    // update condition in items, whether it is in wishlist or not
    fun updateWishItem(sku: String, isInCart: Boolean) {
        mapAdapterItems { item ->
            when (item) {
                is ProductPlpItem -> {
                    if (item.sku == sku) item.copy(isInWishList = isInCart) else item
                }

                else -> item
            }
        }
    }

    // The wish-list state another screen reports for a product (the older main page's result listener)
    fun onWishListClicked(sku: String, isFavourite: Boolean) = updateWishItem(sku, isFavourite)

    internal fun mapAdapterItems(transform: (Labeled) -> Labeled) {
        mapAdapterItems(productLoaderItems, transform)
        updateAdapter(false)
    }

    private fun mapAdapterItems(list: MutableList<Labeled>, transform: (Labeled) -> Labeled) {
        val updated = list.map { item ->
            when {
                item is AdapterContainer &&
                        item.items.all { it is ProductPlpItem } -> {
                    val mappedItems = item.items.map { inner -> transform(inner) }
                    item.copy(items = mappedItems)
                }

                item is AirbaUi -> {
                    val mappedItem = transform(item)
                    mappedItem
                }
                else -> item
            }
        }
        list.clear()
        list.addAll(updated)
    }

    fun addToWishList(productCC: ProductCC) {
        val sku = Sku(productCC.sku.orEmpty())
        viewModelScope.launch {
            addToWishListAsync(productCC, sku.value)
        }
    }

    fun checkZendeskMessages() {
        viewModelScope.launch {
            val unReadMessageCount = Zendesk.instance.messaging.getUnreadMessageCount()
            when {
                unReadMessageCount <= 0 -> _unreadMessagesCount.value = ""
                unReadMessageCount > 5 -> _unreadMessagesCount.value = "5+"
                else -> _unreadMessagesCount.value = unReadMessageCount.toString()
            }
        }
    }

    private fun removeProductLoaders() {
        if (productLoaderItems.any { it.label == "ProductLoaders" }) {
            productLoaderItems.clear()
        }
    }

    // delete product from wishlist
    fun deleteFromWishList(sku: String) {
        viewModelScope.launch {
            val result = deleteFromWishlistUseCase(sku)
            if (result is ApiResult.Success) {
                updateWishItem(sku, false)
            }
            result.forwardErrorMessage { postError(it) }
        }
    }

    fun getPreOrderCartContent(checkoutInfo: CheckoutInfoEntity) {
        viewModelScope.launch {
            val cityId = getCityIdUseCase.dataStore.getCityId()
            val checkoutInfoWithCityId = checkoutInfo.copy(cityId = cityId)
            val response = getPreOrderCartContentUseCase(checkoutInfoWithCityId)
            _cartContentResult.postValue(Event(response))
        }
    }

    fun getProductPromotions(
        sku: String,
        brand: String,
        categories: String,
        isAction: Boolean
    ): MutableLiveData<Resource<List<Promotion>>> {
        val productPromotionsMutableLiveData = MutableLiveData<Resource<List<Promotion>>>()
        viewModelScope.launch {
            loadProductPromotions(
                sku,
                brand,
                categories,
                isAction,
                productPromotionsMutableLiveData
            )
        }
        return productPromotionsMutableLiveData
    }

    fun getProducts() {
        viewModelScope.launch {
            when {
                reesPage > 5 -> getLoopProductsNew()
                reesPage != 2 -> reesRecommendBlockNew()
                else -> airbaReesRecommendBlock()
            }
        }
    }
    fun loadCurrentTab() {
        if (currentTab == MainTabs.PRODUCTS) getProducts()
        else {
            if (promotionItems.any { it is ProductLoaderItem }) viewModelScope.launch {
                getPromotionsNew()
            }
        }
    }

    /**
     * reset values to initial state
     */

    fun resetState() {
        productsPage = 0
        reesPage = 0
        bannerItems.let {
            it.clear()
            it.addAll(List(11) { BannerSkeletonItem() })
        }
        promotionItems.let {
            it.clear()
            it.addAll(List(11) { ProductLoaderItem() })
        }
        productsLoadState = Result.Loading(null)
        productLoaderItems.let {
            it.clear()
            it.add(
                AdapterContainer(
                    adapterId = "ProductLoaders",
                    items = listOf(
                        ProductLoaderItem(),
                        ProductLoaderItem(),
                        ProductLoaderItem(),
                        ProductLoaderItem()
                    ), manager = LayoutConfig.StaggeredConfig
                )
            )
        }
        updateAdapter(true)
        loadCurrentTab()
    }

    fun selectCityAlmaty() {
        viewModelScope.launch {
            ErrorReporter.instance().log("change city mainViewModel")
            changeCityUseCase(
                "5f5f1e3b4c8a49e692fefd70",
                "Алматы",
                "10",
                ""
            )
            val editor = sharedPrefManager.preferences.edit()
            editor?.putString("USER_CITY_MAGENTO", "10")
            editor?.apply()
            _cityChanged.value = Event(false)
        }
    }

    fun postError(error: String) {
        _errorMessage.postValue(Event(error))
    }

    fun updateAdapter(isLoading: Boolean) {
        viewModelScope.launch {
            val items = mutableListOf<Labeled>()
            val storiesItem = getStoriesItemUseCase()
            items.add(storiesItem)
            val bannerAdapterId =
                if (bannerItems.all { it is BannerSkeletonItem }) "BannerSkeleton" else "Banner"
            items.add(
                AdapterContainer(
                    adapterId = bannerAdapterId,
                    items = bannerItems,
                    manager = LayoutConfig.Linear(widthPercent = 80),
                    snapHelper = FlingSnapMode.Snap
                )
            )
            items.add(
                CatalogUi(
                    productsLoadState
                )
            )
            items.add(
                AdapterContainer(
                    adapterId = "Tab$currentTab",
                    items = listOf(
                        TabUi(MainTabs.PRODUCTS, currentTab == MainTabs.PRODUCTS),
                        TabUi(MainTabs.PROMOTIONS, currentTab == MainTabs.PROMOTIONS)
                    ),
                    manager = LayoutConfig.Grid()
                )
            )
            if (currentTab == MainTabs.PRODUCTS) {
                items.addAll(
                    productLoaderItems.map { item ->
                        when (item) {
                            is AirbaUi -> {
                                val updatedCards = item.items?.map { airbaProductCard ->
                                    airbaProductCard.copy(
                                        isInCart = products.any {
                                            it.sku?.let { sku -> Sku(sku) } == airbaProductCard.product.sku
                                        }
                                    )
                                }?.let {
                                    it.toImmutableList()
                                }
                                item.copy(items = updatedCards)
                            }

                            is AdapterContainer -> {
                                val wrapped = item.items
                                if (!wrapped.all { it is ProductPlpItem }) {
                                    item.copy(adapterId = wrapped.joinToString { it.label })
                                } else {
                                    val products = wrapped.filterIsInstance<ProductPlpItem>()
                                    item.copy(
                                        adapterId = wrapped.joinToString { it.label },
                                        items = products.map { product ->
                                            product.copy(
                                                isInCart = this@MainViewModel.products.any { it.sku == product.sku })
                                        }
                                    )
                                }
                            }

                            else -> item
                        }
                    }
                )
            } else {
                val promosAdapterId =
                    if (promotionItems.all { it is ProductLoaderItem }) "PromotionLoader" else "Promotion"
                items.add(
                    AdapterContainer(
                        adapterId = promosAdapterId,
                        items = promotionItems, manager = LayoutConfig.Linear(
                            orientation = 1
                        )
                    )
                )
            }
            if (isLoading) {
                items.add(ProgressItem())
            }
            Timber.d("items main menu ${CatalogUi(productsLoadState)}")
            _adapterItems.postValue(items)
        }
    }

    fun refreshContent(isFromSwipe: Boolean) {
        if (isFromSwipe) {
            retryTrigger.state.value = RetryTrigger.State.RETRYING
            resetState()
            viewModelScope.launch { getConfigs() }
        }
        viewModelScope.launch { getBannersNew() }
        viewModelScope.launch { updateFavourites() }
    }


    fun addToWishListAsync(product: ProductCC, productId: String) {
        viewModelScope.launch {
            val result = addToWishlistUseCase(product)
            if (result is ApiResult.Success) {
                updateWishItem(productId, true)
            }
            if (result is ApiResult.Failure.HttpError) {
                // 422 is treated as the product already being in the wish list
                if (result.code == 422) {
                    updateWishItem(productId, true)
                } else {
                    result.forwardErrorMessage { postError(it) }
                }
            }
        }
    }

    fun checkZendeskMessagesIfInitialized() {
        viewModelScope.launch {
            // Collection never ends on its own, so every true emission schedules another check
            // after two seconds; the coroutine lives until the view model scope is cancelled.
            unreadMessagesCountUseCase.initializedFlow().collect { initialized ->
                if (initialized) {
                    delay(2000L)
                    checkZendeskMessages()
                }
            }
        }
    }

    fun getBannersNew() {
        viewModelScope.launch {
            _apiStatus.postValue(ApiOperationStatus.LOADING)
            val result = bannersUseCase.bannerRepository.loadItems()
            if (result is ApiResult.Success) {
                // The list is replaced only on success, so a failed call keeps the previous
                // banners.
                bannerItems.clear()
                bannerItems.addAll(result.data)
                updateAdapter(false)
            }
            // Runs after success too, so forwardErrorMessage must tolerate a successful result; DONE is
            // posted whatever the outcome.
            result.forwardErrorMessage { postError(it) }
            _apiStatus.postValue(ApiOperationStatus.DONE)
        }
    }

    fun getConfigs() {
        viewModelScope.launch {
            _apiStatus.postValue(ApiOperationStatus.LOADING)
            repository.refreshConfigs()
            // postValue from LOADING is queued, while this set is immediate, so a later delivery
            // of LOADING could overwrite DONE.
            _apiStatus.value = ApiOperationStatus.DONE
        }
    }

    private suspend fun loadProductPromotions(
        productSku: String,
        brandCode: String,
        categoryCode: String,
        isActive: Boolean,
        liveData: MutableLiveData<Resource<List<Promotion>>>
    ) {
        // It stays empty until the request finishes, and a null response yields ERROR with a null
        // message.
        _apiStatus.value = ApiOperationStatus.LOADING
        val cityId = getCityIdUseCase.dataStore.getCityId()
        val request = GetPromotionsRequest(
            cityId,
            "product",
            null,
            sku = productSku,
            categories = categoryCode,
            brand = brandCode,
            isPreorder = isActive
        )
        val response = repository.getPromotions(request)
        liveData.value = if (response != null && response.isSuccessful) {
            _apiStatus.value = ApiOperationStatus.DONE
            // The cast throws if a successful body is not a GetPromotionsResponse.
            val body = response.body as GetPromotionsResponse
            Resource(Status.SUCCESS, body.promotions, null, null)
        } else {
            _apiStatus.value = ApiOperationStatus.ERROR
            Resource(Status.ERROR, null, response?.message, null)
        }
    }
}
