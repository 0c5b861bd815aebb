/*
 * Suspending wrapper that returns the view model's productsSize() result.
 */
package kz.lanvotia.broker.ui.offers

internal suspend fun BrokerOffersViewModel.productsSizeResume() = productsSize()
