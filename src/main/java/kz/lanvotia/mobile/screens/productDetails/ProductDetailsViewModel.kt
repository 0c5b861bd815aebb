/*
 * Backs the product page: getAdditionalProductDetails stores the SKU and starts collecting the
 * details stream, and collectExtendedProductDetails takes each extended-details answer. It writes
 * the product into promotionUiState and then starts several loads in parallel: recommendations,
 * promotions, out-of-stock recommendations, feedbacks and the delivery block. Each load cancels
 * its previous job and writes only its own field of ProductDetailsUiState, and only while that
 * state is still a Success. Separate LiveData and StateFlow holders keep the wishlist count, the
 * chosen services and packet, the trade-in widget, and the sets and gifts chosen on the page.
 * skuState must be set first, because the retry flow and updateSelectedSets read it.
 */
package kz.lanvotia.mobile.screens.productDetails

import algolia.AlgoliaClickAnalytics
import analytics.SelectItemAnalytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.repository.CalculatorRepository
import cartmanager.CartManager
import app.city.CityDataStoreWrapper
import app.snackbar.Serializer
import app.snackbar.SnackBarController
import pdp.delivery.PdpDeliveryInfoUIModel
import description.ShortDescriptionUi
import app.device.DeviceInfoProvider
import event.Event
import app.feedback.adapter.FeedbackUi
import app.feedback.adapter.InformationSheetsItem
import app.feedback.adapter.toFeedbackState
import inventory.InventoryItemsUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import app.mapping.toRecommendedProducts
import app.mapping.toRecommendedProductsResult
import kz.lanvotia.mobile.domain.recommendationOutOfStockAsync
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import kotlinx.collections.immutable.toImmutableList
import selection.CityData
import kotlinx.coroutines.withContext
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.inventory.GetInventoryResponse
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.mobile.domain.availabilityInventoryAsync
import kz.lanvotia.domain.models.productdetails.Variants
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.model.cart.ProductWithRelatedEntities
import kz.lanvotia.mobile.screens.cart.CartActions
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.GetPacketsUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.domain.ApproximateDeliveryDateUseCase
import kz.lanvotia.mobile.domain.GetAdditionalProductDetailsUseCase
import kz.lanvotia.mobile.domain.promotion.DeletePromotionInDetailInteractor
import kz.lanvotia.mobile.domain.promotion.UpdateSelectedSetsInDetailInteractor
import kz.lanvotia.mobile.model.configDiscovery.configs.servicePoints.GetServicePointsResponse
import kz.lanvotia.domain.models.products.TradeInWidgetData
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import listing.ListingItem
import mappers.toSelectedService
import app.network.api.ApiResponse
import app.shop.ExtendedProductDetails
import app.core.AppPreferences
import app.productdetails.CountdownTime
import app.productdetails.DeliveryCountdownRunnable
import app.productdetails.NavElements
import app.productdetails.ProductDetailsState
import app.productdetails.ServicePointWStock
import app.productdetails.ServicePointWStockList
import promotions.GiftsData
import promotions.ProductPromotionsUi
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotionUIModel
import productutils.isDigitalSet
import promotions.PromotionsData
import app.recommendation2.OutOfStockRecommendedProductListUI
import app.recommendation2.RecommendedProductsCategoriesWrapperUI
import repository.PromotionsRepository
import network.StringResources
import result.ApiResult
import result.HostUtils
import download.PdfFiles
import result.Result2 as Result
import technoservices.TechnoServicesInfo
import selection.SelectedServices
import services.ServiceSelection
import shortinfo.ShortInfoUi
import technoservice.TechnoServiceSource
import analytics.event.EventData
import usecases.AnalyticsTracker
import usecases.CompareListUseCase
import usecases.InstructionUseCase
import usecases.TechnoServiceOpenAnalyticsUseCase
import usecases.TradeInPdpAnalyticsUseCase
import app.util.AppUtils

/**
 * The constructor takes every repository, use case, analytics tracker and manager the page needs;
 * some are public or internal so that code outside the class can reach them directly.
 */
class ProductDetailsViewModel(
    val repository: CalculatorRepository,
    private val getPreOrderCartContentUseCase: GetPreOrderCartContentUseCase,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    val deviceInfoUseCase: DeviceInfoProvider,
    private val getAdditionalProductDetailsUseCase: GetAdditionalProductDetailsUseCase,
    private val sharedPrefManager: AppPreferences,
    private val languageResources: StringResources,
    val approximateDeliveryDateUseCase: ApproximateDeliveryDateUseCase,
    val compareListUseCase: CompareListUseCase,
    val applicationContext: Context,
    val sessionManager: SessionManager,
    private val selectedCityFlowUseCase: CityDataStoreWrapper,
    val kaspiClickedUseCase: AnalyticsTracker,
    private val promotionRepository: PromotionsRepository,
    internal val packetsUseCase: GetPacketsUseCase,
    internal val technoServiceUseCase: TechnoServiceSource,
    val appManager: SnackBarController,
    val deletePromotionUseCase: DeletePromotionInDetailInteractor,
    private val updatedSelectedSetsInteractor: UpdateSelectedSetsInDetailInteractor,
    val technoServiceOpenAnalyticsUseCase: TechnoServiceOpenAnalyticsUseCase,
    val getInstructionUseCase: InstructionUseCase,
    val algoliaClickAnalytics: AlgoliaClickAnalytics,
    private val selectItemAnalytics: SelectItemAnalytics,
    private val tradeInPDPAnalyticsUseCase: TradeInPdpAnalyticsUseCase,
    private val jsonSerializer: Serializer,
    internal val cartManager: CartManager,
    internal val getOrdersUseCase: GetOrdersUseCase
) : ViewModel() {
    var isLoading = false
    var isRefreshing = false
    var deliveryCountdownRunnable: DeliveryCountdownRunnable? = null
    lateinit var listingFlow: Flow<ListingItem>
    val promotionsById = hashMapOf<String, Promotion>()
    val promotionsByIdDraft = hashMapOf<String, Promotion>()
    val selectedVariant = MutableLiveData<Variants>()

    val ratingValue = MutableLiveData<Float>()
    // The same RetryTrigger is passed to the details use case on every load, and
    // refreshProductDetails sets its state to RETRYING.
    val retryTrigger = RetryTrigger()

    // getPreOrderCartContent posts the pre-order cart content here on success and a null content
    // on any failure.
    private val cartContentState = MutableLiveData<Event<CartContentEntity?>>()
    val cartContentLiveData: LiveData<Event<CartContentEntity?>> get() = cartContentState

    // Success wraps the value returned by toFeedbackState, and Empty is posted when that call
    // returns null.
    sealed class FeedbackState {
        data class Success(val feedbackState: FeedbackUi) : FeedbackState()
        data object Empty : FeedbackState()
    }

    // Success is the only case, so any posted countdown state carries a CountdownTime.
    sealed class CountDownState {
        data class Success(val countDownTimerUi: CountdownTime) : CountDownState()
    }

    // Each section is a separate Result, so one section can fail or still be loading while the
    // others show. Every loader copies the current snapshot and changes only its own field. The
    // sections fetched after the product answer start as Loading(null), and the others start as
    // Idle.
    data class ProductDetailsUiState(
        val productDetailsState: ProductDetailsState = ProductDetailsState(),
        val outOfStockRecommendations: Result<OutOfStockRecommendedProductListUI> = Result.Idle(),
        val reesProductsCategoriesWrapper: Result<List<RecommendedProductsCategoriesWrapperUI>>? = Result.Idle(),

        val navElements: NavElements = NavElements(),
        val shortInfo: Result<ShortInfoUi> = Result.Loading(null),
        val digitalInfo: Result<Unit> = Result.Idle(),
        val aboutInfo: Result<String> = Result.Idle(),
        val instructionCode: Result<String> = Result.Idle(),
        val inventoryItems: Result<InventoryItemsUi> = Result.Loading(null),
        val shortDescription: Result<ShortDescriptionUi> = Result.Loading(null),
        val productPromotions: Result<ProductPromotionsUi> = Result.Loading(null),
        val selectedGift: Result<GiftsData>? = Result.Loading(null),
        val deliveryInfo: Result<PdpDeliveryInfoUIModel> = Result.Loading(null),
        val webLinks: Result<List<InformationSheetsItem>> = Result.Loading(null)
    )

    // This is an Error when the product answer fails. Every loader checks for Success before
    // writing and drops its result otherwise, so a late answer never brings back a state that
    // already failed.
    val promotionUiState = MutableLiveData<Result<ProductDetailsUiState>>()
    val promotionUiLiveData: LiveData<Result<ProductDetailsUiState>> get() = promotionUiState

    val feedbackState = MutableLiveData<FeedbackState>()
    val feedbackLiveData: LiveData<FeedbackState> get() = feedbackState

    val countDownState = MutableLiveData<CountDownState>()

    // The page's chosen sets, keyed by promotion id; updateSelectedSet stores null under an id to
    // mark that set as removed.
    val detailPromotionsState = MutableLiveData<Result<PromotionsData>>()
    val detailPromotionsLiveData: LiveData<Result<PromotionsData>> get() = detailPromotionsState

    // This starts as EMPTY and changes only when setTradeInWidget reads its JSON successfully, so
    // a reply that does not parse leaves the last widget shown.
    private val tradeInWidgetFlow = MutableStateFlow(TradeInWidgetData.EMPTY)
    val tradeInWidgetLiveData: LiveData<TradeInWidgetData> = tradeInWidgetFlow.asLiveData()

    private val isTradeInFlow = MutableStateFlow(false)
    val isTradeInEnabled: LiveData<Boolean> = isTradeInFlow.asLiveData()

    /** The trade-in widget's answer (its JSON) read and shown on the page; null when it does not read. */
    fun setTradeInWidget(json: String): TradeInWidgetData? =
        jsonSerializer.deserialize(TradeInWidgetData::class.java, json)?.also { tradeInWidgetFlow.value = it }

    // selectService writes an installation here as a Packet, or null when that installation is
    // already in the cart.
    internal val selectedPacketState = MutableLiveData<Packet?>(null)
    val selectedPacketLiveData: LiveData<Packet?> = selectedPacketState

    // Holds the chosen techno service and insurance service; selectService sets each slot to null
    // when that service is already in the cart.
    internal val selectedServicesFlow = MutableStateFlow(SelectedServices.EMPTY)
    val selectedServices: StateFlow<SelectedServices> = selectedServicesFlow.asStateFlow()

    // Recomputes whenever the packet or the selected services change. WhileSubscribed(5000L) keeps
    // the upstream running for five seconds after the last collector leaves, so a quick
    // resubscribe does not restart it. Collectors first see Result.Idle.
    private val servicesCountAndSum: StateFlow<Any?> =
        selectedPacketLiveData.asFlow()
            .combine(selectedServicesFlow) { packet, servicesInfo ->
                servicesCountAndSum(packet, servicesInfo)
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Result.Idle())

    // Exposes the same flow typed as Result<TechnoServicesInfo>; the cast checks nothing at
    // runtime, and the first value is Result.Idle.
    @Suppress("UNCHECKED_CAST")
    val technoServicesState get() = servicesCountAndSum as StateFlow<Result<TechnoServicesInfo>>

    // updateSelectedGifts writes the gifts chosen on the page here.
    private val webLinksState = MutableLiveData<Result<GiftsData>>()
    val webLinksLiveData: LiveData<Result<GiftsData>> get() = webLinksState
    val handler = Handler(Looper.getMainLooper())
    val refreshEvents: SharedFlow<Unit> = MutableSharedFlow<Unit>().asSharedFlow()
    // Holds the favorites count returned when a product is added to the wishlist, and 0 when the
    // server sends none.
    val quantityState = MutableStateFlow(0)
    val quantity: StateFlow<Int> = quantityState.asStateFlow()

    // Starts empty; getAdditionalProductDetails sets it before any load starts.
    val skuState = MutableStateFlow("")
    val skuFlow: StateFlow<String> = skuState.asStateFlow()
    // The empty starting value is filtered out, so the retry scope handed to the use case only
    // ever sees real SKUs.
    private val skuFilteredFlow = skuState.filter { it.isNotEmpty() }

    var instructionCode = ""

    private var sourceScreen = ""

    var pendingSku = ""
    val selectedGiftState = MutableStateFlow<PdfFiles?>(null)

    // Holds the SKUs of the chosen techno, insurance and assembly services, with "" for a slot
    // that is not chosen or whose service is already in the cart.
    private val serviceSelectionState = MutableStateFlow(ServiceSelection.State.EMPTY)
    val serviceSelection: StateFlow<ServiceSelection.State> = serviceSelectionState.asStateFlow()

    // The repository call runs on the IO dispatcher, so callers on the main thread only suspend
    // while it works.
    private suspend fun getServicePoints(): ApiResponse? =
        withContext(Dispatchers.IO) {
            repository.getServicePoints()
        }

    // Pairs every inventory entry with the service point it belongs to.
    suspend fun mapInventoryResponse(response: GetInventoryResponse?): ServicePointWStockList {
        // A null response or a null inventory list still fetches the service points, and then
        // returns an empty list.
        val inventories = response?.inventory
        // A null response or a body of another type yields an empty list.
        val servicePointsResponse = getServicePoints()?.body as? GetServicePointsResponse
            ?: return ServicePointWStockList(ArrayList())
        // Every inventory entry is compared with every service point, so a match adds one pair and
        // an entry with no matching point is dropped. For example, 3 entries and 10 points take 30
        // comparisons; two points sharing one id would pair with the same entry twice.
        val list = ArrayList<ServicePointWStock>()
        if (inventories != null) {
            for (inventory in inventories) {
                for (points in servicePointsResponse.servicePoints) {
                    if (points.service_point_id == inventory.servicePointID) {
                        // Each matched inventory entry must carry a non-null stock, because the !!
                        // throws otherwise.
                        list.add(ServicePointWStock(points, inventory.stock!!))
                    }
                }
            }
        }
        return ServicePointWStockList(list)
    }

    // Asks the interactor for the sets of the current SKU and replaces the whole sets state with
    // its answer, instead of merging it with the sets chosen before.
    private suspend fun updateSelectedSets() {
        val updatedSets = updatedSelectedSetsInteractor(skuFlow.value)
        detailPromotionsState.value = Result.Success(PromotionsData(updatedSets))
    }

    fun addToWishListAsync(detail: ProductCC?) {
        // A null product does nothing, and no request is sent.
        detail ?: return
        viewModelScope.launch {
            // Only Success changes state, and only an HTTP error is shown to the user; any other
            // failure is ignored without a message.
            when (val result = addToWishlistUseCase(detail)) {
                is ApiResult.Success -> {
                    quantityState.value = result.data.favoritesCount ?: 0
                }

                is ApiResult.Failure.HttpError -> {
                    appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
                }

                else -> Unit
            }
        }
    }

    fun deleteFromWishList(sku: String) {
        viewModelScope.launch {
            // Success changes nothing here (quantityState keeps its value), and only an HTTP error
            // shows a snackbar.
            val result = deleteFromWishlistUseCase(sku)
            if (result is ApiResult.Failure.HttpError) {
                appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
            }
        }
    }

    /**
     * Loads the additional details of a product.
     *
     * @param sku product article number
     * @param source screen the product page was opened from
     */
    fun getAdditionalProductDetails(
        sku: String,
        source: String,
        campaignSlug: String?,
        ownerRegistered: Boolean
    ) {
        // The SKU is set before the launch, so productId reads the new value and skuFilteredFlow
        // emits it to the retry scope.
        skuState.value = sku
        viewModelScope.launch {
            // The arguments are passed as follows: source goes to productIdParam, campaignSlug to
            // region and ownerRegistered to sideEffects.
            getAdditionalProductDetailsUseCase(
                productId = skuState.value,
                retryScope = skuFilteredFlow,
                sideEffects = ownerRegistered,
                retryTrigger = retryTrigger,
                scope = viewModelScope,
                productIdParam = source,
                region = campaignSlug,
            ).collectExtendedDetails(this@ProductDetailsViewModel)
        }
    }

    // The cart lines the page last read the cart for.
    private var cartLines: List<ProductCC>? = null

    // Each answer replaces the product in the page's state; a failed one shows the error state.
    fun collectExtendedProductDetails(details: ExtendedProductDetails) {
        val productDetails = details.productDetails
        // A failed answer replaces the whole page state with Error, and the sections already
        // loaded are discarded with it.
        if (productDetails !is ApiResult.Success) {
            promotionUiState.value = Result.Error()
            return
        }
        // isLoading is what the page reads as "the product is in the cart" (the set sheet, the services sheet)
        isLoading = productDetails.data.sku in details.cartProductSkuSet
        // The first answer starts from the default snapshot; later answers keep the sections
        // already loaded and change only the product.
        val current = (promotionUiState.value as? Result.Success)?.value ?: ProductDetailsUiState()
        promotionUiState.value = Result.Success(
            current.copy(productDetailsState = current.productDetailsState.copy(productDetails = productDetails.data))
        )
        // The loaders below each read promotionUiState after their own request, so they see the
        // Success written just above and add their field to it.
        loadRecommendedProducts(productDetails.data.sku, details)
        loadProductPromotions(productDetails.data)
        loadOutOfStockRecommendations(productDetails.data, details)
        // The page's services (their sheet's view model) are built against the cart as it stands:
        // it is read again when the page's cart lines change.
        if (details.cartProductList != cartLines) {
            cartLines = details.cartProductList
            viewModelScope.launch { cartManager.getCart(true) }
        }
        // Runs on every answer, even when the cart lines are unchanged, so the service and
        // installment state follows each new product.
        viewModelScope.launch { syncTechnoServicesAndInstallmentsWithCart(this@ProductDetailsViewModel, productDetails.data, details.cartProductList) }
        loadFeedbacks(productDetails.data)
        loadNavElements(productDetails.data)
    }

    private var navElementsJob: Job? = null

    // The page's delivery block (navElements): the product's pickup, courier, express and fast
    // delivery in the chosen city, from its availability there.
    private fun loadNavElements(product: ProductDetails) {
        // Cancelling the previous job keeps an earlier product's slower answer from overwriting
        // the delivery block of a newer product.
        navElementsJob?.cancel()
        navElementsJob = viewModelScope.launch {
            // The repository reads the user's city itself and asks for the product by this id.
            @Suppress("UNCHECKED_CAST")
            val inventory = getAdditionalProductDetailsUseCase.availabilityInventoryAsync(product, product.sku)
                as ApiResult<CheckoutInventoryBasicResponse>?
            val navElements = toNavElements(product, inventory, languageResources)
            // If the page state has left Success in the meantime (for example, after a failed
            // answer), the delivery block is dropped.
            val current = (promotionUiState.value as? Result.Success)?.value ?: return@launch
            promotionUiState.value = Result.Success(current.copy(navElements = navElements))
        }
    }

    private var feedbacksJob: Job? = null

    // The product's rating and first page of reviews for the page's rating block (feedbackLiveData):
    // Success with the server's totals, Empty when the reviews do not load.
    private fun loadFeedbacks(product: ProductDetails) {
        // Cancelling the previous job keeps reviews from an earlier product from replacing those
        // of the current one.
        feedbacksJob?.cancel()
        feedbacksJob = viewModelScope.launch {
            val response = getAdditionalProductDetailsUseCase.getFeedbacksBySkuUseCase.fetchFeedbacks(product.sku)
            // The image host comes from the session's environment, and the share of positive
            // reviews comes from the product itself.
            val state = toFeedbackState(product.variants, response, HostUtils.getHost(sessionManager.getEnvironment()), product.positiveReviewsRate)
            // Unlike the other loaders, this one writes to its own LiveData, so it posts even when
            // the page state is not a Success.
            feedbackState.value = state?.let { FeedbackState.Success(it.value) } ?: FeedbackState.Empty
        }
    }

    private var outOfStockRecommendationsJob: Job? = null

    // Similar products for a product that is neither available nor on pre-order, in the chosen city;
    // any other product has none (Idle).
    private fun loadOutOfStockRecommendations(product: ProductDetails, details: ExtendedProductDetails) {
        outOfStockRecommendationsJob?.cancel()
        outOfStockRecommendationsJob = viewModelScope.launch {
            // Any city state other than SelectedCity gives a null cityId, and the request is sent
            // without a city.
            val city = selectedCityFlowUseCase.dataStore.getUserCity().first() as? CityData.SelectedCity
            val result = getAdditionalProductDetailsUseCase.recommendationOutOfStockAsync(product, city?.cityId)
            // A failed answer, or data of another type, reaches toRecommendedProductsResult as
            // null; the cart SKUs and wishlist come from the same answer as the product.
            val recommendations = ((result as? ApiResult.Success<*>)?.data as? RecommendResult)
                .toRecommendedProductsResult(details.cartProductSkuSet, details.wishListProducts, languageResources)
            val current = (promotionUiState.value as? Result.Success)?.value ?: return@launch
            promotionUiState.value = Result.Success(current.copy(outOfStockRecommendations = recommendations))
        }
    }

    private var productPromotionsJob: Job? = null

    // The promotions on offer for the shown product in the chosen city: the required ones are its
    // gifts, the others its sets; the sets are recommended additions when they hold digital products.
    private fun loadProductPromotions(product: ProductDetails) {
        productPromotionsJob?.cancel()
        productPromotionsJob = viewModelScope.launch {
            val city = selectedCityFlowUseCase.dataStore.getUserCity().first() as? CityData.SelectedCity
            // The promotions are requested for the product entity in the chosen city, with
            // productsSum equal to the whole-number part of the price.
            val result = getAdditionalProductDetailsUseCase.getProductPromotionsUseCase.fetchPromotions(
                GetPromotionsRequest(
                    cityId = city?.cityId,
                    mainEntityType = "product",
                    productsSum = product.price?.toDoubleOrNull()?.toInt(),
                    sku = product.sku,
                )
            )
            // A failed answer gives an empty list here, and the section then shows Error below.
            val promotions = (result as? ApiResult.Success)?.data?.promotions.orEmpty().map { it.toPromotionUIModel(null) }
            // isRequired true marks a gift, so null or false counts as a set. The flag is true
            // when any product in any set is a digital set.
            val digitalSets = promotions.filter { it.isRequired != true }.flatMap { it.result?.products.orEmpty() }.any { it.isDigitalSet() }
            val current = (promotionUiState.value as? Result.Success)?.value ?: return@launch
            promotionUiState.value = Result.Success(
                current.copy(
                    productPromotions = if (result is ApiResult.Success) Result.Success(ProductPromotionsUi(promotions, digitalSets)) else Result.Error()
                )
            )
        }
    }

    private var recommendedProductsJob: Job? = null

    // The recommended products' categories for the shown product in the chosen city (the first
    // category has to answer), each product flagged by this answer's cart and wish list.
    private fun loadRecommendedProducts(sku: String, details: ExtendedProductDetails) {
        // Cancelling the previous job stops an earlier SKU's categories from replacing those of
        // the current product.
        recommendedProductsJob?.cancel()
        recommendedProductsJob = viewModelScope.launch {
            val categoriesUseCase = getAdditionalProductDetailsUseCase.recommendedProductCategoriesUseCase
            val city = selectedCityFlowUseCase.dataStore.getUserCity().first() as? CityData.SelectedCity
            // load answers the category list, and the use case's results list holds one answer per
            // category, in the same order as categoryIds.
            val loaded = categoriesUseCase.load(city?.cityId, sku)
            // Each category finds its answer by the position of its id in categoryIds. A category
            // whose answer failed, or has no recommends, is skipped: for categories A, B and C
            // where B fails, two wrappers remain.
            val wrappers = (loaded as? ApiResult.Success)?.data?.categories?.mapNotNull { category ->
                val result = categoriesUseCase.results[categoriesUseCase.categoryIds.indexOf(category.categoryId)]
                (result as? ApiResult.Success)?.data?.recommends?.let {
                    RecommendedProductsCategoriesWrapperUI(
                        products = it.toRecommendedProducts(details.cartProductSkuSet, details.wishListProducts).toImmutableList(),
                        categoryTitle = category.title,
                    )
                }
            }
            val current = (promotionUiState.value as? Result.Success)?.value ?: return@launch
            promotionUiState.value = Result.Success(
                current.copy(reesProductsCategoriesWrapper = wrappers?.let { Result.Success(it) } ?: Result.Error())
            )
        }
    }

    fun getPreOrderCartContent(checkoutInfo: CheckoutInfoEntity) {
        viewModelScope.launch {
            val result = getPreOrderCartContentUseCase(
                checkoutInfo.copy(deviceInfo = deviceInfoUseCase.getDeviceInfo())
            )
            // Success posts the cart content, and every kind of failure ends with a null content
            // being posted.
            if (result is ApiResult.Success) {
                cartContentState.value = Event(result.data)
            }
            if (result is ApiResult.Failure.UnknownError) {
                cartContentState.value = Event(null)
            }
            if (result is ApiResult.Failure.HttpError) {
                cartContentState.value = Event(null)
            }
            if (result is ApiResult.Failure) {
                cartContentState.value = Event(null)
            }
        }
    }

    fun selectService(service: CartServiceItem) {
        // Selecting a service already in the cart clears its slot, and any other service becomes
        // the selection. For example, tapping a techno service that is not in the cart stores it
        // in technoService and its SKU in techno.
        if (service is CartServiceItem.ServicesUi) {
            selectedServicesFlow.update { state ->
                when (service.getCategory()) {
                    CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICE -> {
                        val selected =
                            if (service.isInCart()) null else service.toSelectedService()
                        state.copy(technoService = selected)
                    }

                    else -> {
                        val selected =
                            if (service.isInCart()) null else service.toSelectedService()
                        state.copy(insuranceService = selected)
                    }
                }
            }
            // serviceSelectionState mirrors the same choice as SKUs, using the same category split
            // and the same in-cart rule.
            serviceSelectionState.update { state ->
                when (service.getCategory()) {
                    CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICE -> state.copy(
                        techno = if (service.isInCart()) "" else service.getSku().value
                    )

                    else -> state.copy(
                        insurance = if (service.isInCart()) "" else service.getSku().value
                    )
                }
            }
        } else if (service is CartServiceItem.InstallationsUi) {
            // An installation fills only the assembly slot and the packet, and never touches
            // selectedServicesFlow.
            serviceSelectionState.update { state ->
                state.copy(
                    assembly = if (service.isInCart()) "" else service.getSku().value
                )
            }
            // An installation already in the cart clears the packet. Otherwise the packet copies
            // the installation's price, title, SKU and type, along with its analytics data:
            // priceUsd, categories (an empty list when missing) and brand.
            selectedPacketState.value = if (service.isInCart()) null else
                Packet(
                    price = service.getPrice(),
                    priceUsd = AppUtils.toDoubleOrZero(service.getAnalytics().priceUsd?.toDoubleOrNull()),
                    title = service.getTitle(),
                    sku = service.getSku().value,
                    type = service.getType(),
                    categories = service.getAnalytics().categories ?: emptyList(),
                    brand = service.getAnalytics().brand
                )
        }
    }

    /**
     * Adds the product to the cart through the activity's cart actions, with the promotions chosen on
     * the page and the related products (a packet); the returned live data gets the cart's answer.
     */
    fun addToCart(
        cartCallback: CartActions,
        sku: String,
        type: String,
        reesBlockId: String,
        promotions: List<Promotion>,
        relatedProducts: List<ProductWithRelatedEntities.RelatedProduct>?,
        cc: ProductCC?
    ): MutableLiveData<*> = cartCallback.addProductWithOptions(sku, type, relatedProducts, promotions, cc, null, reesBlockId)

    fun refreshProductDetails() {
        // Setting RETRYING on the trigger shared with the details use case is the whole refresh,
        // and nothing is reloaded here directly.
        viewModelScope.launch {
            retryTrigger.state.value = RetryTrigger.State.RETRYING
        }
    }

    // Logs the trade-in block opening on the product page to both analytics providers named below.
    fun onTradeInBlockOpened() {
        tradeInPDPAnalyticsUseCase.analytics.logEvent(
            EventData("tradein_block_open", mapOf("tradein_source" to "pdp")),
            ProviderEnum.FIREBASE, ProviderEnum.APPMETRICA
        )
    }

    /** The trade-in's page was opened from the page. */
    fun trackTradeInOpen() {
        tradeInPDPAnalyticsUseCase.analytics.logEvent(
            EventData("tradein_open", mapOf("tradein_source" to "pdp")), ProviderEnum.FIREBASE, ProviderEnum.APPMETRICA
        )
    }

    /** A set of the product's promotions is chosen on the page. */
    fun addPromotionInDetail(promotion: PromotionUIModel) = updateSelectedSet(promotion, false)

    fun selectGift(promotion: PromotionUIModel) {
        // Starts from the gifts already chosen when both the page state and its gift section are
        // Success, and from an empty set otherwise.
        val value = promotionUiState.value
        var gifts = GiftsData(HashMap())
        if (value is Result.Success) {
            val selectedGift = value.value.selectedGift
            if (selectedGift is Result.Success) {
                gifts = selectedGift.value
            }
        }
        // Gifts are keyed by promotion id, so choosing a gift from the same promotion again
        // replaces the earlier choice. The map belongs to the current state, so it is changed in
        // place before the copy is posted.
        gifts.promotions[promotion.id] = promotion
        // When the page state is not a Success, the page state is left as it is, and only the gift
        // set from updateSelectedGifts changes.
        if (value is Result.Success) {
            promotionUiState.value = Result.Success(value.value.copy(selectedGift = Result.Success(gifts)))
        }
        updateSelectedGifts(promotion)
    }

    fun updateSelectedGifts(promotion: PromotionUIModel) {
        // Starts empty when no gifts have been posted yet, or when the last value is not a
        // Success.
        var gifts = GiftsData(HashMap())
        val value = webLinksState.value
        if (value is Result.Success) {
            gifts = value.value
        }
        // The key is the promotion id, so each promotion keeps at most one chosen gift.
        gifts.promotions[promotion.id] = promotion
        // An empty value is emitted first, then the updated one.
        webLinksState.value = Result.Success(GiftsData())
        webLinksState.value = Result.Success(gifts)
    }

    /** The promotions block's "delete all": every chosen set is taken off (at the store too, for a product in the cart). */
    fun onDeleteAll() {
        // deleteAllPromotions is suspending, so it runs in the view model's scope.
        viewModelScope.launch { deleteAllPromotions() }
    }

    fun updateSelectedSet(promotion: PromotionUIModel, isRemoved: Boolean) {
        var sets = PromotionsData(HashMap())
        val value = detailPromotionsState.value
        if (value is Result.Success) {
            // A copy: the shown value is not changed in place, so its observers see the change.
            sets = PromotionsData(value.value.promotions)
        }
        // A removed set stays in the map with a null value instead of being removed: removing id
        // "p1" from {"p1": set} leaves {"p1": null}, which lets readers tell a removed set from
        // one that was never chosen.
        sets.promotions[promotion.id] = if (isRemoved) null else promotion
        // Every call posts a new Success, including a removal of an id that was never chosen.
        detailPromotionsState.value = Result.Success(sets)
    }
}
