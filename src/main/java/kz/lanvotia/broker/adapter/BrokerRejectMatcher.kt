/*
 * Matches any BrokerReject item to the reject view type, whatever the list or position.
 */
package kz.lanvotia.broker.adapter

import app.broker.model.BrokerReject
import matching.ViewTypeMatcher

object BrokerRejectMatcher : ViewTypeMatcher {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is BrokerReject
    }
}
