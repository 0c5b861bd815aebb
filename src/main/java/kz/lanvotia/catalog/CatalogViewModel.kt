/*
 * Turns the menu flow into a LiveData of sorted categories for the catalog screen. Collection
 * starts as soon as the view model is created and runs in viewModelScope, so it stops when the
 * view model is cleared. Each emission goes through two steps. A success is first mapped from
 * pages to MenuCategory items and then reordered. Every failure or empty result is rebuilt as the
 * same case with the same fields, and the final result is posted to menu.
 */
package kz.lanvotia.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.domain.usecases.MenuFlowFactory
import menu.MenuCategory
import result.ApiResult

class CatalogViewModel(private val getMenuUseCase: MenuFlowFactory) : ViewModel() {
    /**
     * Observers receive the latest posted result on the main thread; if several posts arrive
     * before that thread runs, only the last one is delivered.
     */
    val menu = MutableLiveData<ApiResult<List<MenuCategory>>>()

    init {
        viewModelScope.launch {
            // collectLatest cancels work on an older emission when a newer one arrives, so a slow
            // mapping of a stale menu is never posted.
            getMenuUseCase.buildMenuFlow().collectLatest { response ->
                val categories: ApiResult<List<MenuCategory>> = when (response) {
                    is ApiResult.Success ->
                        ApiResult.Success(
                            response.data!!.pages
                                .map {
                                    // A success whose data is null throws at the !! above.
                                    // Categories of type airba_fresh always get the fixed color,
                                    // whatever color their page carries.
                                    MenuCategory(
                                        id = it.id,
                                        title = it.name,
                                        imageUrl = it.image.url,
                                        type = it.type,
                                        color = if (it.type == "airba_fresh") "#77C043" else it.color,
                                        order = it.order,
                                    )
                                },
                            response.code
                        )

                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(response.message, response.errorInfo)
                    is ApiResult.Failure.NetworkError ->
                        ApiResult.Failure.NetworkError(response.error, response.errorInfo, response.field)
                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(response.message)
                    is ApiResult.Empty -> ApiResult.Empty
                }
                val sorted: ApiResult<List<MenuCategory>> = when (categories) {
                    is ApiResult.Success -> ApiResult.Success(
                        categories.data!!.toMutableList().apply {
                            // The "airba_fresh" category is always shown first
                            val idx = indexOfFirst { it.type == "airba_fresh" }
                            // Only the first airba_fresh category is moved. For example, types [a,
                            // airba_fresh, b] become [airba_fresh, a, b], and a list with no match
                            // keeps its order.
                            if (idx != -1) {
                                val item = get(idx)
                                removeAt(idx)
                                add(0, item)
                            }
                        },
                        categories.code
                    )
                    is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(categories.message, categories.errorInfo)
                    is ApiResult.Failure.NetworkError ->
                        ApiResult.Failure.NetworkError(categories.error, categories.errorInfo, categories.field)
                    is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                    is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(categories.message)
                    is ApiResult.Empty -> ApiResult.Empty
                }
                menu.postValue(sorted)
            }
        }
    }
}
