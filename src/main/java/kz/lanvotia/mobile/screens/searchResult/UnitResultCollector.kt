/*
 * Collects a Unit result stream and, on each success, asks the view model to refill its wish list.
 */
package kz.lanvotia.mobile.screens.searchResult

import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

class UnitResultCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        // Error, Loading and Idle cause no action, so a failure leaves the wish list as it is.
        when (value) {
            is Result.Error -> Unit
            is Result.Loading -> Unit
            is Result.Idle -> Unit
            is Result.Success -> fragment.searchResultViewModel.fillWishListByList()
        }
    }
}
