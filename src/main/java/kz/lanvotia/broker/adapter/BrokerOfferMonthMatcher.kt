package kz.lanvotia.broker.adapter

import app.broker.model.ProductOffer
import functions.ViewTypeMatcher

class BrokerOfferMonthMatcher : ViewTypeMatcher {
    /**
     * Picks this view type by class alone and ignores the list and the position.
     */
    override fun matches(item: Any?, items: List<*>, index: Int): Boolean = item is ProductOffer
}
