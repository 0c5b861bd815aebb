/*
 * Each trigger launches updateOrderWithMergedCart in a new view-model coroutine and returns at
 * once, so emission does not wait and updates may overlap.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MergedCartCollector(private val model: OnePageCheckoutViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.viewModelScope.launch {
            model.updateOrderWithMergedCart()
        }
    }
}
