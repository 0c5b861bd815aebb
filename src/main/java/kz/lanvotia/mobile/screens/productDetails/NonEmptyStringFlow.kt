package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decorator that filters out empty strings before emitting.
 * Equivalent to `filter { it.isNotEmpty() }` on the source flow.
 */
class NonEmptyStringFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps the given collector anew, so nothing is shared between collectors.
        source.collect(NonEmptyStringCollector(collector))
    }
}
