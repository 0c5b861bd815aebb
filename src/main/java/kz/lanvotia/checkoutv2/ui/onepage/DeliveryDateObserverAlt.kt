package kz.lanvotia.checkoutv2.ui.onepage

import events.Event2

/**
 * Passes the event's value to the delivery date picker.
 */
class DeliveryDateObserverAlt(
    private val fragment: OnePageCheckoutFragment,
) : (Any?) -> Unit {

    /**
     * Same handling as DeliveryDateObserver: a null payload is ignored.
     */
    override fun invoke(value: Any?) {
        ((value as Event2<*>).getContentIfNotHandled() as String?)?.let { deliveryType ->
            fragment.showDeliveryDatePicker(deliveryType)
        }
    }
}
