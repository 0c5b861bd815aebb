/*
 * Stops the cart refresh when a unit event arrives with content; a null content is ignored.
 */
package kz.lanvotia.mobile.screens.cart

import events.Event2

internal class PromocodeUnitHandler(
    private val fragment: CartFragment,
) : Function1<Event2<Unit>, Unit> {
    override fun invoke(input0: Event2<Unit>) {
        if (input0.content != null) {
            fragment.startRefreshing(isStop = true)
        }
    }
}
