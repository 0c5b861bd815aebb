package kz.lanvotia.mobile.screens.newSearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.SearchStoryDataSource
import app.products.search.GroupProducts
import app.ui.components.ElementProvider
import com.rees46.sdk.REES46
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kz.lanvotia.search.domain.usecase.TopProductSuggestUseCase
import repository.SearchProductRepository
import result.ApiResult
import superapp.SuperAppManager
import superapp.models.TopProductSuggestsResult
import superapp.search.SuperAppQuery
import ui.state.UiState

/**
 * The search screen: what is typed is searched across the super-app's shops once typing pauses;
 * before anything is typed, the top products and the last queries are offered.
 */
class SearchViewModel(
    val superAppManager: SuperAppManager,
    private val searchProductRepository: SearchProductRepository,
    private val topProductSuggestUseCase: TopProductSuggestUseCase,
    private val searchStoryDataSource: SearchStoryDataSource,
) : ViewModel() {

    private val searchState = MutableStateFlow<UiState<*>>(UiState.Initial)
    val state: StateFlow<UiState<*>> = searchState

    val query = MutableStateFlow("")

    /** The products found in each shop, the sample group while searching, null before a search. */
    val products = MutableStateFlow<GroupProducts?>(null)
    val queries = MutableStateFlow<ImmutableList<SuperAppQuery>?>(null)
    val categories = MutableStateFlow<ImmutableList<ElementProvider?>?>(null)
    val suggestions = MutableStateFlow<TopProductSuggestsResult?>(null)

    init {
        viewModelScope.launch { SearchViewModelTransform2(searchState, this@SearchViewModel).collectTo { products.value = it } }
        viewModelScope.launch { SearchViewModelTransform3(searchState).collectTo { queries.value = it } }
        viewModelScope.launch { SearchViewModelTransform4(searchState).collectTo { categories.value = it } }
        viewModelScope.launch { query.debounce(TYPING_PAUSE_MS).collectLatest { search(it) } }
        loadSuggestions()
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    private suspend fun search(text: String) {
        if (text.isBlank()) {
            searchState.value = UiState.Initial
            products.value = null
            return
        }
        searchState.value = UiState.Loading
        searchState.value = when (val result = searchProductRepository.superAppSearch(text.trim())) {
            is ApiResult.Success -> UiState.Success(result.data)
            is ApiResult.Failure.NetworkError -> UiState.Error.NetworkError
            is ApiResult.Failure.HttpError -> UiState.Error.ResponseError(result.message)
            is ApiResult.Failure.UnknownError -> UiState.Error.ResponseError(result.message)
            is ApiResult.Failure.Canceled, is ApiResult.Empty -> UiState.Error.ResponseError()
        }
    }

    /** The top products and this device's last queries, asked again when the screen comes back. */
    fun loadSuggestions() {
        viewModelScope.launch {
            val rees = REES46.getInstance()
            val result = topProductSuggestUseCase.suggestTopProducts(rees.did.orEmpty(), rees.sid)
            if (result is ApiResult.Success) suggestions.value = result.data
        }
    }

    /** Keeps a query the user searched for in the search history. */
    fun onSearch(text: String) {
        if (text.isBlank()) return
        viewModelScope.launch { searchStoryDataSource.saveSearchQuery(text.trim()) }
    }

    private companion object {
        const val TYPING_PAUSE_MS = 300L
    }
}
