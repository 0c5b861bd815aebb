/*
 * Turns a state flow into a flow that forwards only RETRYING states, by wrapping each collector in
 * the filtering collector.
 */
package kz.lanvotia.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RetryTriggerFilter constructor(
    private val source: StateFlow<RetryTrigger.State>
) : Flow<RetryTrigger.State> {

    override suspend fun collect(collector: FlowCollector<RetryTrigger.State>) {
        source.collect(RetryTriggerFilterCollector(collector))
    }
}
