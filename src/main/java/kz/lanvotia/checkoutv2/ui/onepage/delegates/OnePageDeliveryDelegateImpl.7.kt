/*
 * Keeps the checkout screen's delivery choice (type, address, store, date and slot) as mutable
 * state and LiveData/StateFlow holders that a ViewModel drives through the OnePageDeliveryDelegate
 * interface. Most work goes through selectAddressById, which records an address, clears the date
 * and slots, publishes the address and then reapplies and validates the current delivery type.
 * autoSelectShipping picks an address, and sometimes a delivery type, from the loaded addresses
 * and options, and clearSelection resets everything before defaulting to courier. The methods take
 * the calling ViewModel so that coroutine work runs in its viewModelScope.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.InstallationCalendarDependencies
import cart.CheckoutCart
import app.city.CityDataStoreHolder
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import delivery.DeliveryOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import app.location.BoundaryPolygons
import app.location.DeliveryDependencies
import product.FreshProductUseCase
import profile.AddressEditor
import profile.AddressRemover
import profile.ProfileRepositoryHolder
import network.StringResources
import delivery.SelectableSlot
import app.snackbar.SnackBarController
import timber.log.Timber
import app.payment.model.CurrentUserEntity
import java.util.Date

/**
 * Has no constructor arguments, so every lateinit dependency and holder must be assigned before
 * any method that reads it runs, or Kotlin throws UninitializedPropertyAccessException.
 */
class OnePageDeliveryDelegateImpl() : OnePageDeliveryDelegate {

    private var deliveryType: ShippingEntity.Type? = null
    private var selectedDate: Date? = null
    private var selectedAddressId: String? = null
    private var hasPendingSlot = false
    private var geoRequestState: CurrentUserEntity? = null
    private var primaryAddress: AddressAdapterModel? = null
    private var secondaryAddress: AddressAdapterModel? = null

    private lateinit var freshProductUseCase: FreshProductUseCase
    private lateinit var pickupPointsUseCase: PickupPointsUseCase
    private lateinit var addressesUseCase: AddressesUseCase
    private lateinit var profileRepositoryHolder: ProfileRepositoryHolder
    private lateinit var snackBarController: SnackBarController
    private lateinit var deliveryDependencies: DeliveryDependencies
    private lateinit var boundaryPolygons: BoundaryPolygons
    private lateinit var installationCalendarDependencies: InstallationCalendarDependencies
    private lateinit var addressEditor: AddressEditor
    private lateinit var cityDataStoreHolder: CityDataStoreHolder
    private lateinit var getSelectedCityUseCase: GetSelectedCityUseCase
    private lateinit var cartContentRepository: CheckoutCart
    private lateinit var addressRemover: AddressRemover
    private lateinit var getExpressDeliveryGeoUseCase: GetExpressDeliveryGeoUseCase
    private lateinit var stringResources: StringResources

    private lateinit var currentDate: Date
    private lateinit var availableSlots: List<AvailableSlotsByDays>
    private lateinit var addressLiveData: MutableLiveData<AddressAdapterModel?>
    private lateinit var address: MutableLiveData<AddressAdapterModel?>
    private lateinit var isLoadingLiveData: MutableLiveData<Boolean>
    private lateinit var isLoading: MutableLiveData<Boolean>
    private lateinit var addressesLiveData: MutableLiveData<List<AddressAdapterModel>>
    private lateinit var addresses: MutableLiveData<List<AddressAdapterModel>>
    private lateinit var deliveryOptions: MutableLiveData<List<DeliveryOption>>
    private lateinit var deliveryTypeState: MutableStateFlow<ShippingEntity.Type>
    private lateinit var selectedDeliveryType: StateFlow<ShippingEntity.Type>
    private lateinit var selectedStore: MutableLiveData<StoreAdapterModel?>
    private lateinit var selectedAddressLiveData: MutableLiveData<AddressAdapterModel?>
    private lateinit var selectableSlots: MutableLiveData<List<SelectableSlot>>
    private lateinit var selectedDateLiveData: MutableLiveData<Date?>
    private lateinit var selectedSlot: MutableLiveData<SlotTime?>
    private lateinit var screenState: MutableStateFlow<*>
    private lateinit var addressEventsFlow: MutableSharedFlow<Unit>
    private lateinit var addressEvents: SharedFlow<Unit>
    /**
     * Holds the results of the last loadYandexGeos call; the list is emptied and refilled in
     * place, never reassigned.
     */
    private val cachedAddresses = ArrayList<String>()
    private lateinit var onAddressSelectedEmitter: MutableSharedFlow<Unit>
    private lateinit var slots: MutableLiveData<List<SelectableSlot>>
    private lateinit var onSlotSelected: (ViewModel, SlotTime) -> Unit

    override fun loadReceiversAndSelectReceiverById(addressId: String?, model: ViewModel) {
        // The selection runs inside the ViewModel's scope, so it is cancelled with the ViewModel,
        // and this call returns before the selection has happened.
        model.viewModelScope.launch {
            selectAddressById(addressId, model)
        }
    }

    suspend fun loadYandexGeos(geo: DeliveryOption.Geo) {
        // Clearing comes before the suspending fetch, so while the fetch is pending, and if it
        // throws, the cache stays empty rather than keeping the old geos.
        cachedAddresses.clear()
        cachedAddresses.addAll(
            getExpressDeliveryGeoUseCase.fetchGeo(geo.geos)
        )
    }

    suspend fun notAvailableInstallationInCity() {
        val message = stringResources.getString(
            R.string.installation_unavailable
        )
        snackBarController.showSnackBar(message, SnackBarType.ERROR)
        // The one-second pause leaves the error snackbar on screen before addressEventsFlow fires;
        // emit suspends until collectors receive it if the flow has no buffer room.
        delay(1000L)
        addressEventsFlow.emit(Unit)
    }

    /**
     * Resets both the plain fields and their LiveData mirrors, so observers see nothing selected.
     * It must be called on the main thread because it assigns LiveData.value directly.
     */
    override fun clearSelection(model: ViewModel) {
        selectedStore.value = null
        deliveryType = null
        Timber.d("set address null")
        addressLiveData.value = null
        selectedAddressId = null
        selectedAddressLiveData.value = null
        selectedDate = null
        selectedDateLiveData.value = null
        selectedSlot.value = null
        // After the reset, courier is chosen only when delivery is allowed or the cart has
        // deliverable products; otherwise the delivery type stays null.
        if (isDeliveryAllowed() || hasDeliverableProducts()) {
            setDelivery(model, ShippingEntity.Type.COURIER)
        }
    }

    /**
     * Works for null, empty and unknown ids; a known id also becomes the secondary address. In
     * every case the date and slots are reset and the delivery type is reapplied.
     */
    override fun selectAddressById(addressId: String?, model: ViewModel) {
        selectedAddressId = addressId
        // A null date is passed on every address change, because a date chosen for the previous
        // address may not apply to the new one.
        applyDeliveryDate(model, null)
        selectableSlots.value = emptyList()
        when {
            addressId != null -> {
                // An empty id leaves selectedAddressLiveData as it was. An id not found in
                // addresses posts null, because firstOrNull returns null.
                if (addressId.length > 0) {
                    val addressAdapterModel = addresses.value
                        ?.firstOrNull { it.id == addressId }
                    setSecondaryAddress(addressAdapterModel)
                    // postValue delivers the address to observers later, on the main thread, while
                    // selectableSlots above was set at once with value.
                    selectedAddressLiveData.postValue(addressAdapterModel)
                }
            }
            else -> selectedAddressLiveData.postValue(null)
        }
        // Delivery is reapplied with whatever type selectedDeliveryType holds right now, so
        // callers that want a new type must set it before calling this method.
        setDelivery(model, selectedDeliveryType.value)
        validateDelivery(model)
    }

    /**
     * Only stores the model and logs it; nothing is published to LiveData here.
     */
    override fun setSecondaryAddress(address: AddressAdapterModel?) {
        secondaryAddress = address
        Timber.d("addressAdapterModel $address")
    }

    // Picks an address (and, without deliverable products, a delivery type) automatically;
    // returns whether an address was selected.
    override fun autoSelectShipping(model: ViewModel): Boolean {
        // With deliverable products the type is left alone: the default address wins, then the
        // first in the list. For example, with addresses [A, B] where only B is default, B is
        // selected and true is returned.
        val hasDeliverable = hasDeliverableProducts()

        if (hasDeliverable) {
            val defaultAddress = addresses.value?.firstOrNull { it.isDefault }
            if (defaultAddress != null) {
                selectAddressById(defaultAddress.id, model)
                return true
            }
            val firstAddress = addresses.value?.firstOrNull()
            if (firstAddress != null) {
                selectAddressById(firstAddress.id, model)
                return true
            }
            return false
        }

        // If the cart already has shipping, nothing is auto-selected for carts without deliverable
        // products.
        if (cartContentRepository.hasShipping()) return false

        // Only continue when an available courier option exists
        val courierOption = deliveryOptions.value
            ?.firstOrNull { it.type == ShippingEntity.Type.COURIER && !it.isUnavailable }
        // Without an available courier option no address is chosen, even if express or fast
        // delivery addresses exist.
        if (courierOption == null) return false

        val preferredAddress = addresses.value?.firstOrNull { it.isDefault }

        if (preferredAddress != null) {
            // For express or fast delivery, the default address is tried first. If it is outside
            // the service area, the first address inside the area is used. If none fits, control
            // falls through to the fallback blocks below.
            if (isExpressSelected()) {
                if (isAddressInServiceArea(preferredAddress)) {
                    deliveryTypeState.value = ShippingEntity.Type.EXPRESS
                    selectAddressById(preferredAddress.id, model)
                    return true
                }
                // Try other addresses for express
                val addressInZone = addresses.value?.firstOrNull { isAddressInServiceArea(it) }
                if (addressInZone != null) {
                    deliveryTypeState.value = ShippingEntity.Type.EXPRESS
                    selectAddressById(addressInZone.id, model)
                    return true
                }
            } else if (selectedDeliveryType.value != ShippingEntity.Type.FAST_DELIVERY) {
                // Use preferred address with courier
                deliveryTypeState.value = ShippingEntity.Type.COURIER
                selectAddressById(preferredAddress.id, model)
                return true
            } else {
                if (isAddressInServiceArea(preferredAddress)) {
                    deliveryTypeState.value = ShippingEntity.Type.FAST_DELIVERY
                    selectAddressById(preferredAddress.id, model)
                    return true
                }
                // Try other addresses for fast delivery
                val addressInZone = addresses.value?.firstOrNull { isAddressInServiceArea(it) }
                if (addressInZone != null) {
                    deliveryTypeState.value = ShippingEntity.Type.FAST_DELIVERY
                    selectAddressById(addressInZone.id, model)
                    return true
                }
            }
        }

        // Fallback: try to find address that supports express
        if (isExpressSelected()) {
            val addressInZone = addresses.value?.firstOrNull { isAddressInServiceArea(it) }
            if (addressInZone != null) {
                deliveryTypeState.value = ShippingEntity.Type.EXPRESS
                selectAddressById(addressInZone.id, model)
                return true
            }
            return false
        }

        // Try fast delivery
        if (selectedDeliveryType.value == ShippingEntity.Type.FAST_DELIVERY) {
            val addressInZone = addresses.value?.firstOrNull { isAddressInServiceArea(it) }
            if (addressInZone != null) {
                deliveryTypeState.value = ShippingEntity.Type.FAST_DELIVERY
                selectAddressById(addressInZone.id, model)
                return true
            }
            return false
        }

        // Last resort: use any available address with courier
        val anyAddress = addresses.value?.firstOrNull()
        if (anyAddress != null) {
            deliveryTypeState.value = ShippingEntity.Type.COURIER
            selectAddressById(anyAddress.id, model)
            return true
        }

        return false
    }

}
