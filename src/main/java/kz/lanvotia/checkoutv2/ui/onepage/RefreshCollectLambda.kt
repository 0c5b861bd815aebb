/*
 * Collects a Unit trigger flow, calling the view model's refreshCart once per emission.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Unit>.collectRefresh(model: OnePageCheckoutViewModel): Unit = collect(RefreshCollector(model))
