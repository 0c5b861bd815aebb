package kz.lanvotia.api

import kotlinx.coroutines.flow.StateFlowImpl
import pv.d_2
import pv.e_2

class RetryTriggerFilter constructor(
    private val source: StateFlowImpl<RetryTrigger.State>
) : d_2<RetryTrigger.State> {

    override suspend fun collect(collector: e_2<RetryTrigger.State>) {
        // Wraps the downstream collector so only RETRYING values reach it.
        source.collect(RetryTriggerFilterCollector(collector))
    }
}
