package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.filter4.groupParamsByKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.RangeValue
import kz.lanvotia.domain.models.products.Category
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.domain.SearchProductUseCase
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchProductResult
import kz.lanvotia.search.domain.models.SearchType
import app.ui.components.ProductPLP
import result.ApiResult
import ui.state.UiState

/**
 * The results of a search, a page at a time, narrowed by the chosen category, filters and price
 * range and ordered by the chosen sort.
 */
class SearchResultViewModel(
    private val searchProductUseCase: SearchProductUseCase,
) : ViewModel() {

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

    /** The categories the results fall in. */
    val categories = MutableStateFlow<List<Category>>(emptyList())
    val total = MutableStateFlow(0)
    val isLoading = MutableStateFlow(false)
    val isRefreshing = MutableStateFlow(false)
    val resultsState = MutableStateFlow<UiState<SearchProductResult>>(UiState.Initial)

    private val productList = MutableStateFlow<List<ProductCC>>(emptyList())
    val productsFlow: StateFlow<List<ProductCC>> = productList
    val products: List<ProductCC> get() = productList.value

    private var searchJob: Job? = null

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

                is ApiResult.Failure.NetworkError -> resultsState.value = UiState.Error.NetworkError
                is ApiResult.Failure.HttpError -> resultsState.value = UiState.Error.ResponseError(result.message)
                is ApiResult.Failure.UnknownError -> resultsState.value = UiState.Error.ResponseError(result.message)
                is ApiResult.Failure.Canceled, is ApiResult.Empty -> Unit
            }
            isLoading.value = false
            isRefreshing.value = false
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
