/*
 * Flow collector that drops every value, so collection only drives upstream side effects.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kotlinx.coroutines.flow.FlowCollector

internal class ResumedStringCollector<T> : FlowCollector<T> {
    // Emitted values are ignored.
    override suspend fun emit(value: T) {
    }
}
