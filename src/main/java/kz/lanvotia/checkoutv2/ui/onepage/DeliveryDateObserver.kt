package kz.lanvotia.checkoutv2.ui.onepage

import events.Event2

/**
 * Passes the event's value to the delivery date picker.
 */
class DeliveryDateObserver(
    private val fragment: OnePageCheckoutFragment,
) : (Any?) -> Unit {

    /**
     * A null payload does nothing; a non-String payload throws on the cast.
     */
    override fun invoke(value: Any?) {
        ((value as Event2<*>).getContentIfNotHandled() as String?)?.let { deliveryType ->
            fragment.showDeliveryDatePicker(deliveryType)
        }
    }
}
