/*
 * Sends an add_to_wishlist analytics event for the product an event carries, and sends nothing for
 * null content.
 */
package kz.lanvotia.mobile.screens.mainnew

import event.Event2
import kz.lanvotia.domain.models.products.ProductCC

class WishlistObserver(private val fragment: MainNewFragment) : (Any?) -> Unit {
    override fun invoke(ev: Any?) {
        val product = (ev as Event2<*>).content as ProductCC? ?: return
        fragment.mainScreenAnalytics.track(product, "add_to_wishlist")
    }
}
