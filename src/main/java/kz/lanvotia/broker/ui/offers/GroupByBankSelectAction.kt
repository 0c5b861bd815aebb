package kz.lanvotia.broker.ui.offers

import app.broker.BrokerCommonInfo

class GroupByBankSelectAction(
    private val viewModel: BrokerOffersViewModel,
    private val value: BrokerCommonInfo,
) : () -> Unit {

    /**
     * Sets the selection before filter() so filtering sees the chosen bank offer.
     */
    override fun invoke() {
        viewModel.selectedOfferLiveData.value = value
        viewModel.filter()
    }
}
