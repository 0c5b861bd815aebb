package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreHolder
import app.filter4.groupParamsByKey
import app.network.api.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue
import kz.lanvotia.domain.models.products.Category
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.mobile.domain.SearchProductUseCase
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchProductResult
import kz.lanvotia.search.domain.models.SearchType
import app.ui.components.ProductPLP
import repository.PromotionsRepository
import result.ApiResult
import ui.state.UiState

/**
 * The results of a search, a page at a time, narrowed by the chosen category, filters and price
 * range and ordered by the chosen sort.
 */
class SearchResultViewModel(
    private val searchProductUseCase: SearchProductUseCase,
    private val getWishlistUseCase: GetWishlistUseCase,
    private val promotionsRepository: PromotionsRepository,
    private val city: CityDataStoreHolder,
) : ViewModel(), PlpListing {

    var searchQuery: String = ""
        private set
    val searchText: String get() = searchQuery
    val searchQueryID = MutableStateFlow("")

    val chosenCategory = MutableStateFlow("")
    val chosenCategoryIdLive: LiveData<String> = chosenCategory.asLiveData()

    /** The option filters the next search sends. */
    val appliedFilters = arrayListOf<FilterParams>()
    val filterParams = MutableStateFlow<List<FilterParams>>(emptyList())
    val selectedFilters = MutableStateFlow<List<RangeValue<*>>>(emptyList())

    /** The title of the category the filters chose. */
    val pageTitle = MutableStateFlow("")
    /** The categories the results fall in. */
    val categories = MutableStateFlow<List<Category>>(emptyList())
    override val total = MutableStateFlow(0)
    override val isLoading = MutableStateFlow(false)
    val isRefreshing = MutableStateFlow(false)
    override val resultsState = MutableStateFlow<UiState<SearchProductResult>>(UiState.Initial)

    private val productList = MutableStateFlow<List<ProductCC>>(emptyList())
    override val productsFlow: StateFlow<List<ProductCC>> = productList
    val products: List<ProductCC> get() = productList.value

    private var searchJob: Job? = null

    /** A product to put in the cart once its pre-order is confirmed. */
    val preOrderCartContent = MutableLiveData<ProductCC?>()

    private val cartChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Each change this screen made to the cart (the cart's count is then read again). */
    val cartUpdates: SharedFlow<Unit> = cartChanges

    fun selectCategory(code: String) {
        chosenCategory.value = code
    }

    fun clearChosenCategory() {
        chosenCategory.value = ""
    }

    fun clearResults() {
        productList.value = emptyList()
    }

    fun findProduct(productPLP: ProductPLP): ProductCC? = products.firstOrNull { it.sku == productPLP.sku }

    /**
     * Loads a page of results: overridePrevious replaces what is shown, otherwise the page is added
     * after it. Only the first page is reported to analytics.
     */
    fun search(
        queryString: String,
        hierarchicalCategories: List<String>,
        currentPage: Int,
        sortParams: Pair<String, String>,
        filterParams: List<FilterParams>,
        rangeValue: RangeValue<*>?,
        overridePrevious: Boolean,
    ) {
        searchQuery = queryString
        val params = SearchProductParams(
            queryString = queryString,
            page = currentPage,
            limit = PAGE_SIZE,
            categories = hierarchicalCategories.filter { it.isNotEmpty() }.ifEmpty { null },
            sortParamsPair = sortParams,
            filters = groupParamsByKey(filterParams),
            priceMin = rangeValue?.chosenMinValue?.toInt(),
            priceMax = rangeValue?.chosenMaxValue?.toInt(),
        )
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            isLoading.value = true
            if (currentPage == 1) resultsState.value = UiState.Loading
            when (val result = searchProductUseCase(params, SearchType.FULL, shouldTrackAnalytic = currentPage == 1)) {
                is ApiResult.Success -> {
                    val data = result.data
                    productList.value = if (overridePrevious) data.products else productList.value + data.products
                    categories.value = data.categories
                    searchQueryID.value = data.queryId
                    total.value = data.productsTotal
                    resultsState.value = UiState.Success(data)
                }

                is ApiResult.Failure.NetworkError -> if (currentPage == 1) resultsState.value = UiState.Error.NetworkError
                is ApiResult.Failure.HttpError -> if (currentPage == 1) resultsState.value = UiState.Error.ResponseError(result.message)
                is ApiResult.Failure.UnknownError -> if (currentPage == 1) resultsState.value = UiState.Error.ResponseError(result.message)
                is ApiResult.Failure.Canceled, is ApiResult.Empty -> Unit
            }
            isLoading.value = false
            isRefreshing.value = false
        }
    }

    /**
     * Marks the shown products that are on the signed-in user's wish list (and unmarks the others);
     * a guest's, or a failed, wish list leaves the marks as they are.
     */
    fun fillWishListByList() {
        viewModelScope.launch {
            val wishList = getWishlistUseCase() as? ApiResult.Success ?: return@launch
            val skus = wishList.data.mapTo(HashSet()) { it.sku }
            productList.value = productList.value.map { it.copy(isInWishList = it.sku in skus) }
        }
    }

    /** The promotions [sku] takes part in, in the user's city: loading, then their list or the error. */
    fun getProductPromotions(
        sku: String,
        brand: String,
        categories: String,
        isPreorder: Boolean,
    ): LiveData<Resource<List<Promotion>>> {
        val promotions = MutableLiveData<Resource<List<Promotion>>>(Resource.loading())
        viewModelScope.launch {
            val request = GetPromotionsRequest(
                cityId = city.dataStore.getCityId(),
                mainEntityType = "product",
                sku = sku,
                brand = brand,
                categories = categories,
                isPreorder = isPreorder,
            )
            promotions.value = when (val result = promotionsRepository.getPromotions(request)) {
                is ApiResult.Success -> Resource.success(result.data?.promotions.orEmpty())
                is ApiResult.Failure.HttpError -> Resource.error(result.message)
                is ApiResult.Failure.UnknownError -> Resource.error(result.message)
                else -> Resource.error()
            }
        }
        return promotions
    }

    companion object {
        /** Products a page. */
        const val PAGE_SIZE = 20
    }
}
