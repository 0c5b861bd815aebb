package kz.lanvotia.mobile.screens.productlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.args.addDistinctProducts
import app.city.CityDataStoreHolder
import app.network.api.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.searchResult.PlpListing
import kz.lanvotia.mobile.screens.searchResult.SearchResultViewModel
import kz.lanvotia.search.domain.usecase.GetProductOrServiceListUseCase
import repository.PromotionsRepository
import result.ApiResult
import superapp.models.ProductCcPayload
import ui.state.UiState

/**
 * A catalogue category's products, a page at a time (a service category, type "services", lists its
 * service packets), narrowed by the chosen filters and ordered by the chosen sort.
 */
class ProductListViewModel(
    private val getProductOrServiceListUseCase: GetProductOrServiceListUseCase,
    private val promotionsRepository: PromotionsRepository,
    private val city: CityDataStoreHolder,
) : ViewModel(), PlpListing {

    override val resultsState = MutableStateFlow<UiState<ProductCcPayload>>(UiState.Initial)
    private val productList = MutableStateFlow<List<ProductCC>>(emptyList())
    override val productsFlow: StateFlow<List<ProductCC>> = productList
    override val total = MutableStateFlow(0)
    override val isLoading = MutableStateFlow(false)
    val products: List<ProductCC> get() = productList.value

    private var loadJob: Job? = null

    /**
     * Loads [page] of the category [categoryId]: page 1 replaces what is shown, a later page adds the
     * products not shown yet.
     */
    fun loadProducts(type: String, categoryId: String, page: Int, filters: Map<String, List<String>>) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            isLoading.value = true
            if (page == 1) resultsState.value = UiState.Loading
            val result = getProductOrServiceListUseCase.loadProductOrServiceList(
                type, categoryId, page, SearchResultViewModel.PAGE_SIZE, filters,
            )
            when (result) {
                is ApiResult.Success -> {
                    val shown = if (page == 1) arrayListOf() else ArrayList(productList.value)
                    productList.value = shown.apply { addDistinctProducts(result.data.payload) }
                    total.value = result.data.index
                    resultsState.value = UiState.Success(result.data)
                }
                is ApiResult.Failure.NetworkError -> resultsState.value = UiState.Error.NetworkError
                is ApiResult.Failure.HttpError -> resultsState.value = UiState.Error.ResponseError(result.message)
                is ApiResult.Failure.UnknownError -> resultsState.value = UiState.Error.ResponseError(result.message)
                is ApiResult.Failure.Canceled, is ApiResult.Empty -> Unit
            }
            isLoading.value = false
        }
    }

    /** The promotions a product to add to the cart takes part in, in the user's city: loading, then their list or the error. */
    fun createAddRequest(sku: String, brand: String, categories: String, isPreorder: Boolean): LiveData<Resource<List<Promotion>>> {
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
}
