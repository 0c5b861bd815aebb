/*
 * Reacts to each city the flow emits. For a selected city it stores the name, clears the current
 * selection, reloads addresses and all data, and rebuilds the service items from the cart. Any
 * other value is only logged.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import selection.CityData

class CityCollector(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val viewModel: ViewModel
) : FlowCollector<CityData> {

    override suspend fun emit(value: CityData) {
        with(delegate) {
            // Only the SelectedCity case drives reloads; any other CityData becomes null here and
            // goes to the log branch.
            val selectedCity = value as? CityData.SelectedCity
            Timber.d("city ${selectedCity?.name}")
            if (selectedCity != null) {
                selectedCityLiveData.value = selectedCity.name

                clearSelection(viewModel)

                loadAddresses(viewModel)

                // The launch does not block, so emit carries on and sets the service items without
                // waiting for loadAllData.
                viewModel.viewModelScope.launch {
                    loadAllData(this, viewModel)
                }

                // Services are the cart's own products of type "service" followed by those inside
                // promotion results; a null cart or missing lists give an empty list.
                serviceItems.value = with(getCartContent()) {
                    val servicesFromPromotions = this?.promotions?.mapNotNull { it.result?.products }?.flatten()
                        ?.filter { it.type == "service" } ?: listOf()
                    val servicesFromProducts = this?.products?.filter { it.type == "service" } ?: listOf()
                    servicesFromProducts + servicesFromPromotions
                }
            } else {
                Timber.d("unexpected behaviour")
            }
        }
    }
}
