package kz.lanvotia.broker.ui.offers

/**
 * Resumes order loading by calling getOrder with the order's id.
 */
internal suspend fun BrokerOffersViewModel.getOrderResume(orderId: String) = getOrder(orderId)
