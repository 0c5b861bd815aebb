/*
 * Switches to the main dispatcher before calling setTradeInData, so the trade-in update runs on
 * the main thread.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProductDetailsFragment.loadTradeInData(json: String) {
    withContext(Dispatchers.Main) {
        setTradeInData(json)
    }
}
