/*
 * Unless offers were already saved, passes the broker referenceId to the active orders controller,
 * or null when offline or when no offer is APPROVED.
 */
package kz.lanvotia.broker.ui.offers

import kz.lanvotia.mobile.broker.screens.checkout.offers.Bank

private suspend fun BrokerOffersViewModel.saveReferenceId() {
    if (!argumentsRepository.savedOffers) {
        val isEmptyOfferList = offers.count {
            Bank.State.fromCode(it.state) == Bank.State.APPROVED
        } == 0
        if (isOffline || isEmptyOfferList) {
            activeOrdersController.setBrokerReferenceId(null)
        } else {
            activeOrdersController.setBrokerReferenceId(referenceId)
        }
    }
}
