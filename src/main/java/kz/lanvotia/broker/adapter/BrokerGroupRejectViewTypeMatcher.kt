/*
 * Matches a row only when its item is a BrokerRejectState, ignoring the list and position.
 */
package kz.lanvotia.broker.adapter

import matching.ViewTypeMatcher
import app.broker.model.BrokerRejectState

class BrokerGroupRejectViewTypeMatcher : ViewTypeMatcher {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is BrokerRejectState
    }
}
