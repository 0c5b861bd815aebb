/*
 * Collects a Unit trigger flow with a MergedCartCollector bound to the given view model.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Unit>.collectMergedCart(model: OnePageCheckoutViewModel): Unit = collect(MergedCartCollector(model))
