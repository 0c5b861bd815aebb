/*
 * Works out, from the current cart's products, which delivery options the one-page checkout can
 * offer, checks whether an address falls inside cached service-area polygons, and saves a
 * secondary address through the add-address use case. Every cart check reads getCartContent() and
 * returns false when the cart or its product list is null. The lateinit flows must be assigned
 * before they are used: addLocation emits into _addressFlow and throws if it was never set.
 * addLocation runs in the calling ViewModel's scope.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartMerchantCallbacks
import app.city.CityDataStoreHolder
import app.location.BoundaryPolygons
import app.location.InstallationCalendarDependencies
import app.profile.holder.PolygonUtils
import app.profile.holder.ProfileRepositoryHolderD
import app.shop.CartContentUpdater
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import geo.GeoPoint
import config.ServiceUrls
import grocery.GroceryProductUseCase
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import cart.CheckoutCart
import mapper.toAddressEntity
import result.ApiResult
import result.UiResult
import result.toResult
import products.isDigital
import products.isOnlineOnly

internal class OnePageDeliveryDelegateImpl(
    private val scope: GroceryProductUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val addressEditor: ProfileRepositoryHolderD,
    private val addAddressUseCase: AddAddressUseCase,
    private val cartSource: CartContentUpdater,
    private val storeRepository: InstallationCalendarDependencies,
    private val paymentsSource: CityDataStoreHolder,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val cartContentRepository: CheckoutCart,
    private val editProfileUseCase: EditProfileUseCase,
    private val deliveryValidator: PolygonUtils,
    private val addressRepository: BoundaryPolygons,
    private val deliveryTracker: CartMerchantCallbacks,
    private val cartContentHolder: ServiceUrls,
) : OnePageDeliveryDelegate {

    private var job: Job? = null

    private lateinit var stateFlow: MutableStateFlow<ApiResult<Unit>>
    private lateinit var _addressesFlow: MutableStateFlow<ApiResult<AddLocationModel>>
    private lateinit var _addressStateFlow: StateFlow<ApiResult<AddLocationModel?>>
    /**
     * Each entry is one polygon given as a list of points. While the list is empty,
     * isAddressInServiceArea returns false for every address.
     */
    private var addressInAreaCache: ArrayList<List<GeoPoint>> = ArrayList()
    /**
     * Gets the converted result of each add attempt that passes validation, whether it succeeded
     * or failed.
     */
    private lateinit var _addressFlow: MutableStateFlow<UiResult<Unit>>

    private val _newAddressData = MutableLiveData<LiveDataResult<AddLocationModel?>>()
    private val _selectCityState = MutableLiveData<LiveDataResult<UserCities>>()
    private var selectedDate: Date? = null
    private var comment: String? = null
    /**
     * This is the address addLocation saves. When it is null, addLocation does nothing.
     */
    private var secondaryAddress: AddressAdapterModel? = null

    private lateinit var onSlotSelected: (ViewModel, SlotTime?) -> Unit
    private var addressesInitialized = false

    // --- address ---

    // Validates the secondary address, saves it and reloads the address list on success.
    fun ViewModel.addLocation() {
        viewModelScope.launch {
            // With no secondary address the coroutine ends here and emits nothing.
            val address = secondaryAddress ?: return@launch
            val addressEntity = toAddressEntity(address)

            // If validation fails, nothing is saved and this method emits nothing to _addressFlow.
            if (!validateAddress(addressEntity, _addressFlow)) return@launch

            val result = addAddressUseCase.addAddress(addressEntity)
            // On success the merchant type is tracked and the address list is reloaded with the
            // flag set to true, all before the result is emitted below.
            if (result is ApiResult.Success) {
                deliveryTracker.onMerchantExpanded(getMerchantType())
                loadMyAddresses(this@addLocation, true)
            }
            // An HTTP failure also shows an error, launched as a child coroutine. The when has
            // only an else branch, so every response body takes that path.
            if (result is ApiResult.Failure.HttpError) {
                val res = result.response
                when (res) {
                    else -> launch { this@OnePageDeliveryDelegateImpl.showAddLocationError(result) }
                }
            }
            // This emit comes after both checks, so collectors see successes and failures alike.
            _addressFlow.emit(result.toResult())
        }
    }

    // --- delivery block ---

    fun hasDeliverableProducts(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        // Returns true if at least one product counts as grocery for scope. An empty list gives
        // false.
        return products.any { product ->
            this.scope.isGroceryProduct(product)
        }
    }

    fun hasFlaggedProducts(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        return products.any { product ->
            product.isService
        }
    }

    fun isDeliveryAllowed(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        // A null isGiftCard counts as not a gift card. For an empty list, all() is true, so the
        // result rests on the promotion check alone.
        val allDigitalNonGift = products.all { product ->
            product.isDigital && !(product.isGiftCard ?: false)
        }

        if (!allDigitalNonGift) return false

        // Even a cart that is fully digital and has no gift cards is refused when
        // hasRegularPromotionItems() is true.
        return !hasRegularPromotionItems()
    }

    fun canProceedWithDelivery(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        // For example, digital plus service passes this check, but one ordinary physical item
        // makes it false.
        val allExtraProductsAllowed = products.all { product ->
            product.isDigital || product.isOnlineOnly || product.isService
        }

        if (!allExtraProductsAllowed) return false

        return !hasRegularPromotionItems()
    }

    fun hasNonFlaggedProducts(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        // True only when every product is a service. An empty list also gives true, because all()
        // holds vacuously.
        return products.all { it.isService }
    }

    fun isAddressInServiceArea(address: AddressAdapterModel): Boolean {
        // An address without geo data, or missing either coordinate, counts as outside the service
        // area.
        val lat = address.geo?.latitude ?: return false
        val lng = address.geo?.longitude ?: return false

        // Returns at the first polygon that contains the point, so the order of the polygons does
        // not change the result.
        for (areaPoints in addressInAreaCache) {
            val point = GeoPoint(lat, lng)
            if (deliveryValidator.isPointInPolygon(areaPoints, point)) {
                return true
            }
        }

        return false
    }
}
