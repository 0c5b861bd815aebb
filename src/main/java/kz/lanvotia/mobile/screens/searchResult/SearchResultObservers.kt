/*
 * Feeds result flows into the search screen's collectors, but only while the lifecycle owner is at
 * least STARTED.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.common.WishListResponse
import result.Result

suspend fun LifecycleOwner.observeWishListResults(
    flow: Flow<Result<WishListResponse>>,
    fragment: SearchResultFragment
) {
    // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and restarts it
    // with a new collector on return, suspending until the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(WishListResultCollector(fragment))
    }
}

suspend fun LifecycleOwner.observeUnitResults(
    flow: Flow<Result<Unit>>,
    fragment: SearchResultFragment
) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect(UnitResultCollector(fragment))
    }
}
