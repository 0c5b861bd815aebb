/*
 * Fetches the selected city's addresses through use cases and turns them into an ordered,
 * click-enabled checkout address list. loadAddresses runs in the given ViewModel's coroutine
 * scope, remembers a selection in selectedAddressId, stores the list in the addresses field and
 * then calls validateDelivery. loadMyAddresses launches loadMyAddressesAsync, which reorders the
 * same way, can drop addresses outside the delivery coverage polygons, and publishes the list and
 * a selection through LiveData. Every lateinit collaborator used on these paths must be assigned
 * before the first call. Only HTTP failures reach showError; other failures end the load silently.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd0.ProfileRepository
import app.city.CityDataStoreHolder
import app.profile.holder.AddressEditor
import app.profile.holder.AddressRemover
import app.profile.holder.PolygonUtils
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import d20.GeoPoint
import ix.ServiceUrls
import j10.ProductCheckUseCase
import app.checkout4.CheckoutFactory
import java.util.ArrayList
import java.util.Date
import app.map.MapFilterParams
import app.cart.CartMerchantCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function2
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import result.ApiResult
import app.location.BoundaryPolygons
import app.location.DeliveryDependencies
import app.location.InstallationCalendarDependencies
import app.shop.CartContentUpdater
import pv.StateStore
import timber.log.Timber
import app.snackbar.SnackBarController

// Delegate for the checkout delivery step: loads the user's addresses,
// filters them by delivery coverage and reports load failures.
class OnePageDeliveryDelegateImpl : OnePageDeliveryDelegate {

    /**
     * Set only while it is null or blank, so a selection made earlier survives later reloads;
     * every rebuilt list marks the entry whose id equals it as selected.
     */
    private var selectedAddressId: String? = null

    lateinit var storeRepository: InstallationCalendarDependencies

    lateinit var deliveryStateHolder: MapFilterParams

    lateinit var deliverySlotsUseCase: DeliveryOptionsUseCase

    lateinit var pickupPointsUseCase: PickupPointsUseCase

    /**
     * Replaced as a whole by loadAddresses before validateDelivery runs; reading it before the
     * first successful load throws UninitializedPropertyAccessException.
     */
    lateinit var addresses: List<AddressAdapterModel>

    lateinit var cartSource: CartContentUpdater

    lateinit var paymentsSource: CityDataStoreHolder

    lateinit var cartRepository: StateStore<Any>

    lateinit var addressState: StateStore<Any>

    lateinit var getSelectedCityUseCase: GetSelectedCityUseCase

    lateinit var addressesUseCase: AddressesUseCase

    /**
     * Decides coverage in loadMyAddressesAsync by testing an address point against the boundary
     * points.
     */
    lateinit var deliveryValidator: PolygonUtils

    lateinit var cachedAddresses: ArrayList<AddressAdapterModel>

    lateinit var pendingDate: Date

    lateinit var deliveryTracker: CartMerchantCallbacks

    lateinit var addAddressUseCase: AddAddressUseCase

    lateinit var cartContentHolder: ServiceUrls

    lateinit var checkoutAnalytics: SnackBarController

    lateinit var productCheckUseCase: ProductCheckUseCase

    lateinit var router: CheckoutFactory

    lateinit var eventFlow: StateStore<Any>

    lateinit var deliveryRepository: DeliveryDependencies

    lateinit var checkoutState: MutableLiveData<Any>

    lateinit var addressEditor: AddressEditor

    lateinit var addressRemover: AddressRemover

    lateinit var deliveryState: MutableLiveData<Any>

    lateinit var addressSource: ProfileRepository

    lateinit var storesSources: List<StoreAdapterModel>

    var job: Job? = null

    lateinit var onSlotSelected: Function2<ViewModel, SlotTime, Unit>

    lateinit var isLoadingLiveData: MutableLiveData<Boolean>

    /**
     * Receives an empty list when the city has no addresses, otherwise the possibly
     * coverage-filtered list.
     */
    lateinit var addressesLiveData: MutableLiveData<List<AddressAdapterModel>>

    /**
     * Kept across loads unless the caller passes resetFlag or nothing is selected yet.
     */
    lateinit var selectedAddressLiveData: MutableLiveData<AddressAdapterModel>

    lateinit var deliveryKey: String

    lateinit var stateFlow: MutableStateFlow<Any>

    lateinit var addressEvents: SharedFlow<Any>

    lateinit var addressErrors: SharedFlow<Any>

    /**
     * Source of the coverage boundaries; a failed build means no address passes the filter.
     */
    lateinit var addressRepository: BoundaryPolygons

    var hasPendingSlot = false

    /**
     * Guards deliveryTracker.onMerchantCollapsed so it fires once per instance, on the first
     * non-empty load.
     */
    var addressesInitialized = false

    var deliveryChanged = false

    /* ---------- Addresses ---------- */

    override fun loadAddresses(viewModel: ViewModel) {
        // The coroutine is tied to the ViewModel and is cancelled when that ViewModel is cleared,
        // dropping any half-finished load.
        viewModel.viewModelScope.launch {
            val cityResult = getSelectedCityUseCase()
            if (cityResult is ApiResult.Success) {
                val selectedCity = cityResult.data
                val citadelId = selectedCity.code

                // This path passes true as the second argument, while loadMyAddressesAsync passes
                // false.
                val userAddresses = addressesUseCase(citadelId, true)
                if(userAddresses is ApiResult.Success){
                    val addresses = userAddresses.data
                    // An empty result returns early, leaving addresses and selectedAddressId
                    // unchanged.
                    if(addresses.isEmpty()){
                        return@launch
                    }

                    // A default address wins; otherwise the first one is used.
                    val selectedAdd = addresses.firstOrNull { it.isDefault } ?: addresses.firstOrNull()

                    if(selectedAdd != null){
                        if(selectedAddressId.isNullOrBlank()){
                            selectedAddressId = selectedAdd.id
                        }
                    }

                    // Holds at most one entry, taken from the addresses after the first: the one
                    // matching selectedAddressId, else the second address. Example: [A, B, C] with
                    // no default and no prior selection sets selectedAddressId to A, finds no
                    // match in [B, C], and keeps [B].
                    val secondAddressList = if(addresses.size > 1){
                        listOf( addresses
                            .subList(1, addresses.size)
                            .firstOrNull { it.id == selectedAddressId }
                            ?: addresses[1]
                        )
                    } else emptyList()

                    // Copy of the chosen address placed at the end of the list; isSelected is
                    // recomputed by the map below.
                    val lastElement = AddressAdapterModel(
                        id = selectedAdd?.id.orEmpty(),
                        flat = selectedAdd?.flat.orEmpty(),
                        city = selectedAdd?.city.orEmpty(),
                        floor = selectedAdd?.floor.orEmpty(),
                        house = selectedAdd?.house.orEmpty(),
                        street = selectedAdd?.street.orEmpty(),
                        isDefault = selectedAdd?.isDefault ?: false,
                        geo = selectedAdd?.geo,
                        isSelected = false
                    )

                    // Continuing the example, the result is [B, A'] with only A' selected, each
                    // item holding a click handler bound to this delegate and its address.
                    val finalList = secondAddressList
                        .plus(lastElement)
                        .map { addr ->
                            addr.copy(
                                isSelected = addr.id == selectedAddressId
                            ).also {
                                 it.onClick = AddressOnClick(this@OnePageDeliveryDelegateImpl, addr)
                            }
                        }

                    this@OnePageDeliveryDelegateImpl.addresses = finalList
                    validateDelivery(viewModel)
                }

                // Other failure types fall through without any report.
                if (userAddresses is ApiResult.Failure.HttpError) {
                    showError(userAddresses)
                }

            }
        }
    }

    override fun loadMyAddresses(
        viewModel: ViewModel,
        resetFlag: Boolean
    ) {
        viewModel.viewModelScope.launch {
            loadMyAddressesAsync( resetFlag)
        }
    }

    suspend fun loadMyAddressesAsync( resetFlag: Boolean) {
        val cityResult = getSelectedCityUseCase()
        // Without a selected city nothing is published, so the LiveData keep their previous
        // values.
        if(cityResult !is ApiResult.Success) return
        val isDemoMode = false
        val citadelId = cityResult.data.code
        val userAddresses = addressesUseCase(citadelId, isDemoMode)

        when(userAddresses){
            is ApiResult.Failure.HttpError -> {
                showError(userAddresses)
            }
            is ApiResult.Success -> {

                val addresses = userAddresses.data
                // Logs the count before any filtering.
                Timber.b("loadMyAddressesAsync address size ${addresses.size}")
                if(addresses.isEmpty()){
                    addressesLiveData.value = emptyList()
                }else{
                    if (!addressesInitialized){
                        addressesInitialized = true
                        deliveryTracker.onMerchantCollapsed(getMerchantType())
                    }

                    // Unlike loadAddresses, the default flag is ignored here; the first address is
                    // always the one moved to the end.
                    val selectedAddress = addresses.firstOrNull()
                    // Example: [A, B, C] becomes [B, C] here and [B, C, A'] after the copy is
                    // appended.
                    val secondAddressList = if (addresses.size > 1) addresses.subList(1, addresses.size) else emptyList()
                    val lastElement = AddressAdapterModel(
                        id = selectedAddress?.id.orEmpty(),
                        flat = selectedAddress?.flat.orEmpty(),
                        city = selectedAddress?.city.orEmpty(),
                        floor = selectedAddress?.floor.orEmpty(),
                        house = selectedAddress?.house.orEmpty(),
                        street = selectedAddress?.street.orEmpty(),
                        isDefault = selectedAddress?.isDefault ?: false,
                        geo = selectedAddress?.geo,
                        isSelected = false
                    )
                    // Selection marking uses selectedAddressId, which this method never sets, so
                    // nothing is marked until loadAddresses has chosen an id.
                    val finalList = secondAddressList
                        .plus(lastElement)
                        .map { addr ->
                            addr.copy(
                                isSelected = addr.id == selectedAddressId
                            ).also {
                                it.onClick = TempAddressOnClick(this, addr)
                            }
                        }

                    // Filtering applies only when hasDeliverableProducts() is true; otherwise the
                    // full reordered list is published.
                    val addressList = if(hasDeliverableProducts()){
                        val deliverableAddressList = mutableListOf<AddressAdapterModel>()

                        finalList.forEach { address ->

                            val deliveryCoverageBoundary = addressRepository.buildBoundaries()
                            if(deliveryCoverageBoundary is ApiResult.Success){
                                // Addresses without coordinates are always dropped from the
                                // filtered list.
                                if (address.geo != null){

                                    val deliveryCoverageRegion = deliveryCoverageBoundary.data
                                    // Only the first point of each boundary region enters the
                                    // polygon, so the test uses one vertex per region.
                                    val polygonPoints = deliveryCoverageRegion.map { it.points.first() }
                                    val addressGeo = GeoPoint(address.geo!!.lat, address.geo!!.lng)
                                    val isPointInPolygon = deliveryValidator.isPointInPolygon(polygonPoints, addressGeo)
                                    if (isPointInPolygon){
                                        deliverableAddressList.add(address)
                                    }
                                }
                            }
                        }
                        // May be empty if no address lies inside the coverage area.
                        deliverableAddressList
                    }else finalList


                    addressesLiveData.value = addressList
                    // The selection goes to the last list entry, which is the copy of the first
                    // address when no filtering happened; after filtering it may be a different
                    // address or, on an empty list, left as it was.
                    if(resetFlag || selectedAddressLiveData.value == null ){
                        if( addressesLiveData.value != null && 
                            addressesLiveData.value!!.size >= 1) selectedAddressLiveData.value  = addressesLiveData.value?.last()
                    }
                }
            }
        }
    }
}
