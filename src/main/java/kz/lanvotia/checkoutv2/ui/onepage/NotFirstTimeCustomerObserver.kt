/*
 * Moves checkout to the not-first-time-customer step on any event.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import events.Event2

/**
 * Handles not-first-time customer scenario.
 */
class NotFirstTimeCustomerObserver(
    private val fragment: OnePageCheckoutFragment,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast throws for values that are not an Event2, and the content is unused.
        value as Event2<*>
        fragment.onePageViewModel.setCheckoutStep(CheckoutStep.NOT_FIRST_TIME_CUSTOMER)
    }
}
