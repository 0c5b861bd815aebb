/*
 * Logs each emitted retry state at debug level through Timber and takes no other action.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.api.RetryTrigger
import timber.log.Timber

class RetryEventCollector : FlowCollector<RetryTrigger.State> {
    override suspend fun emit(value: RetryTrigger.State) {
        Timber.d("retry event = $value")
    }
}
