/*
 * Matches any ProductDetails2 item to the offers view type, whatever the list or position.
 */
package kz.lanvotia.broker.adapter

import app.broker.model.ProductDetails2
import matching.ViewTypeMatcher

object BrokerOffersMatcher: ViewTypeMatcher {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is ProductDetails2
    }
}
