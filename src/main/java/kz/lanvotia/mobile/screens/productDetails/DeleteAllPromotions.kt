/*
 * Deletes every promotion in promotionsById concurrently, waits for all deletions, then empties
 * the map and publishes an empty promotions state.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import result.Result2 as ResultState
import promotions.PromotionsData

internal suspend fun ProductDetailsViewModel.deleteAllPromotions() {
    coroutineScope {
        val deferredList = promotionsById.values.map { promotion ->
            val sku = promotion.result?.products?.firstOrNull()?.sku ?: ""

            async {
                deleteSelectedPromotion(sku)
            }

        }

        deferredList.awaitAll()
    }
    // This runs only after coroutineScope has waited for every async deletion, and it clears the
    // map even if some calls returned Failure.
    promotionsById.values.clear()
    detailPromotionsState.value = ResultState.Success(PromotionsData(hashMapOf()))

}
