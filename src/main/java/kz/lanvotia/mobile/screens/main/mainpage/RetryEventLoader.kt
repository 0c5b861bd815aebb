/*
 * Suspends collecting retry states with RetryEventCollector, so each state is only logged until
 * the flow ends.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import kotlinx.coroutines.flow.Flow
import kz.lanvotia.api.RetryTrigger

internal suspend fun collectRetryEvents(retryEventFlow: Flow<RetryTrigger.State>) {
    retryEventFlow.collect(
        collector = RetryEventCollector()
    )
}
