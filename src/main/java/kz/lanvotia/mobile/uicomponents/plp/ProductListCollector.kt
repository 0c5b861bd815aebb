/*
 * Maps each emitted Boolean to a number, 100 for true and 0 for false, and passes it to the
 * callback.
 */
package kz.lanvotia.mobile.uicomponents.plp

import kotlinx.coroutines.flow.FlowCollector

internal class ProductListCollector(private val onIndexChanged: (Int) -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onIndexChanged(if (value) 100 else 0)
    }
}
