package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.FlowCollector

/** Passes only non-empty strings on to [downstream]. */
class NonEmptyStringCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty strings are dropped silently, so an upstream emission of "" produces no downstream
        // emission at all.
        if (value.isNotEmpty()) downstream.emit(value)
    }
}
