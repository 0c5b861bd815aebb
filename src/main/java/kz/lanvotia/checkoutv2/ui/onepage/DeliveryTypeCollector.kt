package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for delivery type chosen events. Moves to DELIVERY_TYPE_CHOSEN step.
 */
class DeliveryTypeCollector(
    private val fragment: OnePageCheckoutFragment,
    private val model: OnePageCheckoutViewModel,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // The step moves before the view model is notified, so onDeliveryTypeChosen runs with the
        // step already at DELIVERY_TYPE_CHOSEN.
        fragment.onePageViewModel.moveToStep(CheckoutStep.DELIVERY_TYPE_CHOSEN)
        model.onDeliveryTypeChosen()
    }
}
