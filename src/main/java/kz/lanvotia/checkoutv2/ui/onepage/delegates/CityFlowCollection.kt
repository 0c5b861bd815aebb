/*
 * Collects the given city flow with a CityCollector bound to the delegate and view model; run
 * suspends until the flow completes.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import city.CityData

class CityFlowCollection(
    private val flow: Flow<CityData>,
    private val delegate: OnePageDeliveryDelegateImpl,
    private val viewModel: ViewModel
) {
    suspend fun run() {
        flow.collect(CityCollector(delegate, viewModel))
    }
}
