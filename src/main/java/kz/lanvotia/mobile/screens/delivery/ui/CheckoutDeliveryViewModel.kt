/*
 * Drives the checkout pickup-point screen. It loads pickup points for the current cart through the
 * use case and publishes them as a list with the chosen one marked. It also emits one-shot events
 * for a clicked store and for the saved city's map position. The selection lives in
 * selectedStoreId: item clicks and auto-selection write it, and each list rebuild reads it.
 */
package kz.lanvotia.mobile.screens.delivery.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartMerchantCallbacks
import app.city.CityDataStoreHolder
import app.city.CityRepositoryHolder
import app.map.MapFilterParams
import city.model.geoPoint
import productutils.isDigitalSet
import geo.GeoPoint
import event.Event
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import result.ApiResult

class CheckoutDeliveryViewModel(
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val getCitiesUseCase: CityRepositoryHolder,
    private val deliveryAnalytics: CartMerchantCallbacks,
    private val getCityIdUseCase: CityDataStoreHolder,
) : ViewModel() {

    /**
     * Id of the chosen pickup point; each list rebuild reads it to set isSelected, and item clicks
     * and auto-selection write it.
     */
    var selectedStoreId: String? = null

    val cartContent = CartContentEntity.current

    /**
     * Filter passed to every pickup-point load.
     */
    var storeFilter = MapFilterParams.OPEN_NOW.copy()

    private val mutableStores = MutableLiveData<List<StoreAdapterModel>>()
    val stores: MutableLiveData<List<StoreAdapterModel>> = mutableStores

    private val mutableDefaultCityEvent = MutableLiveData<Event<GeoPoint>>()
    val defaultCityEvent: MutableLiveData<Event<GeoPoint>> = mutableDefaultCityEvent

    private val mutableStoreSelectedEvent = MutableLiveData<Event<StoreAdapterModel>>()
    val storeSelectedEvent: MutableLiveData<Event<StoreAdapterModel>> = mutableStoreSelectedEvent

    /**
     * Holds the first non-empty pickup-point list loaded; later loads don't replace it.
     */
    var allStores: List<StoreAdapterModel> = emptyList()

    fun loadDefaultCity() {
        viewModelScope.launch {
            // Looks up the saved city id among the fetched cities; if the fetch fails, no city
            // matches or the match has no geoPoint, no event is emitted.
            val cityId = getCityIdUseCase.dataStore.getCityId()
            when (val result = getCitiesUseCase.cityRepository.getCities(false)) {
                is ApiResult.Success -> {
                    result.data.find { it.id == cityId }?.geoPoint?.let {
                        mutableDefaultCityEvent.value = Event(it)
                    }
                }

                else -> Unit
            }
        }
    }

    fun loadStores() {
        viewModelScope.launch {
            // When every selected product is a digital set, pickup points are only needed
            // if a promotion product linked to the selection is a regular one.
            val selectedProducts = cartContent?.getSelectedProducts() ?: emptyList()
            // Example: with an empty selection, all() is true and the promotion filter finds
            // nothing, so the load returns without querying pickup points.
            if (selectedProducts.all { it.isDigitalSet() }
                && cartContent?.promotions
                    ?.filter { product -> selectedProducts.any { it.sku == product.referenceProductSku } }
                    ?.any { it.type == "regular" } != true
            ) {
                return@launch
            }

            // True if any cart product, selected or not, is marked for trade-in; false when there
            // is no cart.
            val hasRecycleDevice = cartContent?.products?.any { it.tradeIn == true } ?: false
            when (val result = pickupPointsUseCase.loadPickupPoints(storeFilter, hasRecycleDevice, false)) {
                is ApiResult.Success -> {
                    // A successful result with null data ends the load without touching the
                    // published list.
                    val pickupPoints = result.data ?: return@launch

                    if (allStores.isEmpty()) {
                        allStores = pickupPoints
                    }

                    mutableStores.value = pickupPoints.map { pickupPoint ->
                        pickupPoint.copy(
                            isSelected = pickupPoint.id == selectedStoreId
                        ).apply {
                            // A click records the store, remaps the currently published list so
                            // only that store is marked, and emits the store-selected event last.
                            onClick = {
                                selectedStoreId = pickupPoint.id
                                deliveryAnalytics.onDismiss()
                                mutableStores.value = stores.value?.map {
                                    it.copy(isSelected = it.id == selectedStoreId).apply {
                                        // Each copy keeps the handler of the item it replaces, so
                                        // items stay clickable after the remap.
                                        onClick = it.onClick
                                    }
                                }
                                mutableStoreSelectedEvent.value = Event(pickupPoint)
                            }
                        }
                    }

                    // Preselects the first point flagged isLastPoint only when nothing is chosen;
                    // the published list was built before this step, so its isSelected marks
                    // reflect that id only on the next rebuild or click.
                    if (selectedStoreId.isNullOrBlank()) {
                        pickupPoints.firstOrNull { it.isLastPoint }?.let {
                            selectedStoreId = it.id
                            deliveryAnalytics.onReset()
                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
