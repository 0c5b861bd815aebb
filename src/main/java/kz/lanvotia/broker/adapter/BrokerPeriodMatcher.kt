/*
 * Matches any MonthOption item to the period view type, ignoring list and position.
 */
package kz.lanvotia.broker.adapter

import app.broker.model.MonthOption
import matching.ViewTypeMatcher

object BrokerPeriodMatcher : ViewTypeMatcher {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is MonthOption
    }
}
