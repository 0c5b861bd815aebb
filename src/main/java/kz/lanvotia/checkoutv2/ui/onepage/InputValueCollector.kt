/*
 * Forwards the text of each emitted input state to the wrapped collector, reading textState's
 * value at the moment of emission.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

class InputValueCollector(private val collector: FlowCollector<String>) : FlowCollector<PDSInputState> {
    override suspend fun emit(value: PDSInputState) {
        collector.emit(value.textState.value)
    }

}
