package kz.lanvotia.broker.adapter

import brokermodel.ProductDetails
import matching.ViewTypeMatcher

/**
 * Picks this view type for any ProductDetails item, whatever its position or neighbours.
 */
object BrokerOffersMatcher: ViewTypeMatcher {
    override fun matchesItem(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is ProductDetails
    }
}
