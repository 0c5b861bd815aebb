package kz.lanvotia.broker.ui.offers

/**
 * Resumes order loading by calling getOrder with a null argument.
 */
internal suspend fun BrokerOffersViewModel.getOrderResume() = getOrder(null)
