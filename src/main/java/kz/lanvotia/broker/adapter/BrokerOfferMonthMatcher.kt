/*
 * Claims an item for this row type only when it is a ProductOffer; list and index go unused.
 */
package kz.lanvotia.broker.adapter

import app.broker.model.ProductOffer
import matching.ViewTypeMatcher

class BrokerOfferMonthMatcher : ViewTypeMatcher {
    override fun invoke(item: Any?, items: List<Any?>, index: Int): Boolean = item is ProductOffer
}
