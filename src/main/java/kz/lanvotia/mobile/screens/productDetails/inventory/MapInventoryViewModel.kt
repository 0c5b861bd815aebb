/*
 * Loads the stores holding a product and publishes them through LiveData. Each loadStores call
 * cancels the previous job before collecting anew, so only the latest request can update the list.
 * Only Success results replace it, and other results leave the last list in place.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.location.DeliveryFlowDependencies
import app.location.ServicePointsStockDelivery
import app.map.MapFilterParams
import result.ApiResult

class MapInventoryViewModel(
    private val inventoryUseCase: DeliveryFlowDependencies,
    val selectedCityFlowUseCase: CityDataStoreWrapper
) : ViewModel() {

    private val mutableStores = MutableLiveData<List<ServicePointsStockDelivery>>()
    val stores: MutableLiveData<List<ServicePointsStockDelivery>> = mutableStores

    /**
     * This is a copy of DEFAULT, so reassigning the filter here leaves DEFAULT untouched. It is
     * read when loadStores runs.
     */
    var state: MapFilterParams = MapFilterParams.DEFAULT.copy()

    private var loadJob: Job? = null

    fun loadStores(productId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
                inventoryUseCase
                    .invoke(productId, state)
                    .collect { result ->
                        if (result is ApiResult.Success) { mutableStores.value = result.data }
                    }
        }
    }
}
