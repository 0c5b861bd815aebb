/*
 * Exposes the text of a StateFlow of input states by mapping each element through
 * InputValueCollector. Because a StateFlow never completes, collection runs until it is cancelled.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

class InputValueFlow(private val source: StateFlow<PDSInputState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(InputValueCollector(collector))
    }

}
