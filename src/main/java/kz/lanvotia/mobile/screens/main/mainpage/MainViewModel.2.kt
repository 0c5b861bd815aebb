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
import messages.CartAnalyticsModule
import network.StringResources
import placeholders.BannerSkeletonItem
import placeholders.ProductLoaderItem
import placeholders.ProgressItem
import app.core.AppPreferences
import app.promo2.BannerRepositoryHolder
import app.promo2.MainProductRepositoryHolder
import app.promo2.PromoRepositoryHolder
import reporting.ErrorReporter
import repository.CalculatorRepository
import result.ApiResult
import result.Result
import timber.log.Timber
import app.product.ui.AirbaUi
import app.product.ui.CatalogUi
import app.product.ui.CategoryUi
import app.product.ui.TabUi
import valuetypes.Sku
import zendesk.android.Zendesk

class MainViewModel(
    private val sharedPrefManager: AppPreferences,
    private val repository: CalculatorRepository,
    private val getPreOrderCartContentUseCase: GetPreOrderCartContentUseCase,
    private val bannersUseCase: BannerRepositoryHolder,
    private val promoUseCase: PromoRepositoryHolder,
    private val reesProductsUseCase: ReesProductsUseCase,
    private val aribaFreshRecommendationUseCase: AirbaRecommendationUseCase,
    private val mainProductsUseCase: MainProductRepositoryHolder,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    private val getWishlistUseCase: GetWishlistUseCase,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val changeCityUseCase: CityLocationUseCase,
    private val getSelectedCity: GetSelectedCity,
    private val languageResources: StringResources,
    private val getStoriesItemUseCase: GetMainStoriesItemUseCase,
    private val updateReesProfileUseCase: UpdateReesProfileUseCase,
    private val unreadMessagesCountUseCase: CartAnalyticsModule,
    private val sessionManager: SessionManager,
    private val fastLinkAnalytics: ScreenAnalytics,
    private val selectedCityFlowUseCase: CityDataStoreWrapper,
    getFastLinksUseCase: ObserveMenuUseCase,
    loadBrokerUseCase: LoadBrokerUseCase,
) : ViewModel() {

    private var reesPage = 0
    private var productsPage = 0
    private var products = emptyList<ProductCC>()
    private var isLoading = false

    private val retryTrigger = RetryTrigger()

    private val _cartContentResult = MutableLiveData<Event<ApiResult<CartContentEntity>>>()
    val cartContentResult: LiveData<Event<ApiResult<CartContentEntity>>> = _cartContentResult

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage

    val _adapterItems = MutableLiveData<List<Labeled>>()
    val adapterItems: LiveData<List<Labeled>> = _adapterItems

    private val _cityChanged = MutableLiveData<Event<Boolean>>()
    val cityChanged: LiveData<Event<Boolean>> = _cityChanged

    private val _apiStatus: MutableLiveData<ApiOperationStatus> = MutableLiveData()
    val apiStatus: LiveData<ApiOperationStatus> = _apiStatus

    private val _unreadMessagesCount = MutableLiveData<String>("")
    val unreadMessagesCount: LiveData<String> = _unreadMessagesCount

    private var productsLoadState: Result<List<List<CategoryUi>>> = Result.Idle()

    // стандартные array list для дальнейших манипуляций с items
    private val bannerItems = ArrayList<Labeled>()
    private val productLoaderItems = ArrayList<Labeled>()
    private val promotionItems = ArrayList<Labeled>()
    private var currentTab: MainTabs = MainTabs.PRODUCTS

    init {

        val menuFlow = getFastLinksUseCase.observeMenu(retryTrigger)
        viewModelScope.launch { checkZendeskMessagesIfInitialized(this@MainViewModel) }
        _apiStatus.setValue(ApiOperationStatus.INIT)
        menuAllNew(menuFlow)
        viewModelScope.launch {
            loadSelectedCity(this@MainViewModel)
        }
        refreshContent(false)
        viewModelScope.launch { getConfigs(this@MainViewModel) }
        resetState()
        loadCurrentTab()
        viewModelScope.launch { specialCollectVM1(retryTrigger.state) }
        val userCityFlow = selectedCityFlowUseCase.dataStore.getUserCity()

        viewModelScope.launch {  specialCollectVM2(userCityFlow, this@MainViewModel) }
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
        val mainProducts = mainProductsUseCase.mainProductRepository.getProducts((productsPage))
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
                    if (item.sku == sku) item.copy(isLiked = isInCart) else item
                }

                else -> item
            }
        }
    }

    private fun mapAdapterItems(transform: (Labeled) -> Labeled) {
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
            addToWishListAsync(this@MainViewModel, productCC, sku)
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
            val result = deleteFromWishlistUseCase(Sku(sku))
            if (result is ApiResult.Success) {
                updateWishItem(sku, false)
            }
            result.forwardErrorMessage(deleteFromWishListErrorHandler(this@MainViewModel))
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
                this@MainViewModel,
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
                getPromotionsNew(
                    this@MainViewModel
                )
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
                    ), layoutConfig = LayoutConfig.StaggeredConfig
                )
            )
        }
        updateAdapter(true)
        loadCurrentTab()
    }

    fun selectCityAlmaty() {
        viewModelScope.launch {
            ErrorReporter.instance().log("change city mainViewModel")
            changeCityUseCase.updateCityLocation(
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
                    layoutConfig = LayoutConfig.LinearConfig(itemWidthPercent = 80),
                    flingSnapMode = FlingSnapMode.Snap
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
                    layoutConfig = LayoutConfig.GridConfig()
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
                        items = promotionItems, layoutConfig = LayoutConfig.LinearConfig(
                            orientationType = 1
                        )
                    )
                )
            }
            if (isLoading) {
                items.add(ProgressItem())
            }
            Timber.b("items main menu ${CatalogUi(productsLoadState)}")
            _adapterItems.postValue(items)
        }
    }

    fun refreshContent(isFromSwipe: Boolean) {
        if (isFromSwipe) {
            retryTrigger.state.value = RetryTrigger.State.RETRYING
            resetState()
            viewModelScope.launch { getConfigs(this@MainViewModel) }
        }
        viewModelScope.launch { getBannersNew(this@MainViewModel) }
        viewModelScope.launch { updateFavourites(this@MainViewModel) }
    }
}
