/*
 * Collects wish list results and, on each success, asks the view model to refill its wish list;
 * the response value itself is not read here.
 */
package kz.lanvotia.mobile.screens.searchResult

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.common.WishListResponse
import result.Result2 as Result

class WishListResultCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<Result<WishListResponse>> {
    override suspend fun emit(value: Result<WishListResponse>) {
        // Error, Loading and Idle emissions are dropped without any action.
        when (value) {
            is Result.Error -> Unit
            is Result.Loading -> Unit
            is Result.Idle -> Unit
            is Result.Success -> fragment.searchResultViewModel.fillWishListByList()
        }
    }
}
