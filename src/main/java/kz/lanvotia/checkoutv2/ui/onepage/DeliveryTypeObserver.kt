package kz.lanvotia.checkoutv2.ui.onepage

/**
 * Observes delivery type chosen events and delegates to DeliveryTypeCollector.
 */
class DeliveryTypeObserver(
    private val fragment: OnePageCheckoutFragment,
    private val model: OnePageCheckoutViewModel,
) {

    suspend fun observe() {
        // Suspends for as long as the flow emits; each emission advances the step and notifies the
        // view model.
        model.deliveryDelegate.deliveryTypeChosen.collect(
            DeliveryTypeCollector(
                fragment = fragment,
                model = model,
            )
        )
    }
}
