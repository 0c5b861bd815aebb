/*
 * Compares each emission by identity against the enum constant; every other value is dropped
 * without reaching the delegate.
 */
package kz.lanvotia.api

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the RETRYING state
class RetryTriggerFilterCollector<T> constructor(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value === RetryTrigger.State.RETRYING) delegate.emit(value)
    }
}
