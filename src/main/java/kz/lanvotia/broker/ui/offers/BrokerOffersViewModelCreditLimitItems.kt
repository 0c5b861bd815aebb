/*
 * A callable that posts a one-off retry event on the view model's retryLiveData.
 */
package kz.lanvotia.broker.ui.offers

import events.EventResolver

internal class CreditLimitItemsLambda(private val viewModel: BrokerOffersViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retryLiveData.value = EventResolver(Unit)
    }
}
