/*
 * Claims an item for the logo row only when it is a BrokerLogo; list and index go unused.
 */
package kz.lanvotia.broker.adapter

import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import matching.ViewTypeMatcher

class BrokerLogoMatcher : ViewTypeMatcher {
    override fun invoke(item: Any?, items: List<Any?>, index: Int): Boolean = item is BrokerLogo
}
