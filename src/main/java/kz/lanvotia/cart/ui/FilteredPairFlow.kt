/*
 * Wraps a flow of string pairs so that collectors receive only the pairs FilteringCollector
 * forwards.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredPairFlow(
    private val source: Flow<Pair<String?, String?>>
) : Flow<Pair<String?, String?>> {
    override suspend fun collect(collector: FlowCollector<Pair<String?, String?>>) {
        source.collect(FilteringCollector(collector))
    }
}
