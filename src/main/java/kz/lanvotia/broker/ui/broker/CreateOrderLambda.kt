/*
 * Creates a broker order inside a coroutine and reports the outcome through the view model's
 * channels. The credit info picks the retail or online order call. A returned payload becomes an
 * OrderCreated event. An error status without data becomes a UI error message.
 */
package kz.lanvotia.broker.ui.broker

import events.UiEvent
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerCreditInfo

internal class CreateOrderLambda(
    private val viewModel: BrokerViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = viewModel.createCreditInfo()
        val resource = continueWith(viewModel, info)
        val data = resource.data
        // Any other status without data sends no event at all.
        if (data != null) {
            viewModel.brokerEvents.send(BrokerEvent.OrderCreated(data))
        } else if (resource.status == Status.ERROR) {
            // The fixed fallback text is used only when the error carries no message.
            viewModel.uiEvents.send(UiEvent.Error(resource.message ?: "Что-то пошло не так..."))
        }
    }

    // Retail credits use the retail order flow, every other credit the online one
    private suspend fun continueWith(viewModel: BrokerViewModel, info: BrokerCreditInfo?) =
        if (info == null || !info.isRetail) {
            // The cached broker's token wins over the loaded agreement's token. An empty string is
            // sent when neither holds one.
            val token = viewModel.cachedBroker?.token
                ?: viewModel.brokerAgreementWithLogo?.token
                ?: ""
            viewModel.createOnlineOrder(token)
        } else {
            val token = viewModel.cachedBroker?.token
                ?: viewModel.brokerAgreementWithLogo?.token
                ?: ""
            viewModel.createRetailOrder(token)
        }
}
