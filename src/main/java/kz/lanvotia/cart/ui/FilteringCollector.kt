/*
 * Forwards a value only if its first element equals "" and its second is non-null and non-empty.
 * Non-pair values fail the cast.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val pair = value as Pair<String?, String?>
        if (pair.first.equals("") && !pair.second.isNullOrEmpty()) {
            collector.emit(value)
        }
    }
}
