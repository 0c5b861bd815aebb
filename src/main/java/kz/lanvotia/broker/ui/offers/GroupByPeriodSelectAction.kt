package kz.lanvotia.broker.ui.offers

import app.broker.BrokerCommonInfo

class GroupByPeriodSelectAction(
    private val viewModel: BrokerOffersViewModel,
    private val value: BrokerCommonInfo,
) : () -> Unit {

    /**
     * Sets the selection before filter() so filtering sees the chosen period offer.
     */
    override fun invoke() {
        viewModel.selectedOfferLiveData.value = value
        viewModel.filter()
    }
}
