package kz.lanvotia.broker.adapter

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import functions.ViewTypeMatcher

class BrokerLogoMatcher : ViewTypeMatcher {
    /**
     * Picks this view type by class alone and ignores the list and the position.
     */
    override fun matches(item: Any?, items: List<*>, index: Int): Boolean = item is BrokerLogo
}
