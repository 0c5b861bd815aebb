/*
 * Collects a Unit trigger flow with AuthorizedStepCollector, applying the authorized-step change
 * for each emission.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Unit>.collectStepChanges(model: OnePageCheckoutViewModel): Unit = collect(AuthorizedStepCollector(model))
