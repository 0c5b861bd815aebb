package kz.lanvotia.api

import pv.e_2

// Passes on only the RETRYING state
class RetryTriggerFilterCollector<T> constructor(
    private val delegate: e_2<T>
) : e_2<T> {

    override suspend fun emit(value: T) {
        // Compares by identity, which is exact for enum constants; other states are dropped
        // silently.
        if (value === RetryTrigger.State.RETRYING) delegate.emit(value)
    }
}
