/*
 * Keeps a checkout screen's delivery state (shipping type, date, pickup store, address, slot and
 * receiver), held in plain vars and mirrored into LiveData and flows for the UI. setDelivery is
 * the main path: it records the type, clears pickup points, applies a date or validates depending
 * on the type, drops an out-of-area address for express, writes the shipping into the cart
 * repository, then reloads and recalculates the cart. selectPickupStore and applyDeliveryDate feed
 * into the same state. validateDelivery emits a shipping type on deliveryFlow once the receiver,
 * address, store and date checks pass. The methods are ViewModel extensions so their coroutines
 * run in the caller's viewModelScope.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd0.ProfileRepository
import app.shop.CalculateCartUseCase
import app.profile.holder.PolygonUtils
import app.profile.holder.ProfileRepositoryHolder
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import e40.ConfigProvider
import gf0.Event
import ix.AppUrls
import j10.ProductIsFreshUseCase
import java.util.Date
import java.util.UUID
import app.snackbar.SnackBarController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.ui.utils.extensions.httpErrorMessage
import result.ApiResult
import result.ValidationResult
import analytics3.NullableIntPair
import app.location.BoundaryPolygons
import app.location.DeliveryDependencies
import app.location.InstallationCalendarDependencies
import cart.CheckoutCart
import network.StringResources
import delivery.DeliveryWarning
import delivery.SelectableSlot

// Delivery type selection, date and store choice, address checks and delivery validation.
// Members used here and declared with the rest of the class:
//   fun hasDeliveryAddress(): Boolean
//   fun hasReceiverName(): Boolean
//   fun findDeliveryLabel(type: ShippingEntity.Type): String
//   fun hasRegularPromotionItems(): Boolean
//   fun isExpressSelected(): Boolean
//   fun ViewModel.clearSelection()
//   fun hasFlaggedProducts(): Boolean
//   fun isDeliveryAllowed(): Boolean
//   fun canProceedWithDelivery(): Boolean
//   fun hasNonFlaggedProducts(): Boolean
//   fun isAddressInServiceArea(address: AddressAdapterModel): Boolean
//   fun setSelectedAddress(address: AddressAdapterModel?)
//   fun ViewModel.filterSlotsByDate(deliveryTime: Date)
//   fun getCartContent(): CartContentEntity?
class OnePageDeliveryDelegateImpl(
    private val productIsFreshUseCase: ProductIsFreshUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val deliveryDependencies: DeliveryDependencies,
    private val snackBarController: SnackBarController,
    private val polygonUtils: PolygonUtils,
    private val profileRepository: ProfileRepository,
    private val addAddressUseCase: AddAddressUseCase,
    private val calculateCartUseCase: CalculateCartUseCase,
    private val installationCalendarDependencies: InstallationCalendarDependencies,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val cartContentRepository: CheckoutCart,
    private val editProfileUseCase: EditProfileUseCase,
    private val profileRepositoryHolder: ProfileRepositoryHolder,
    private val boundaryPolygons: BoundaryPolygons,
    private val stringResources: StringResources,
    private val configProvider: ConfigProvider,
    private val appUrls: AppUrls,
    private val context: Context,
    val label: String,
    val isEnabled: Boolean,
) : OnePageDeliveryDelegate {
    var deliveryType: ShippingEntity.Type? = null
    var selectedDate: Date? = null
    var receiver: ReceiverAdapterModel? = null
    var selectedAddressId: String? = null
    var pendingDate: Date? = null
    var lastSelectedAddress: AddressAdapterModel? = null
    var savedAddress: AddressAdapterModel? = null
    /**
     * Gates only the emit at the start of setDelivery; validateDelivery emits on deliveryFlow
     * whether or not this is set.
     */
    var emitDeliveryType: Boolean = false
    var job: Job? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentDate: Date
    /**
     * validateDelivery reads this list. When it is empty, a selected date is enough. When it has
     * entries, a non-blank slot time is also needed.
     */
    var availableSlots: List<AvailableSlotsByDays> = emptyList()
    private val _availableSlotsByDaysLiveData = MutableLiveData<Event<List<AvailableSlotsByDays?>>>()
    override val availableSlotsByDaysLiveData: LiveData<Event<List<AvailableSlotsByDays?>>> = _availableSlotsByDaysLiveData
    var stores: List<StoreAdapterModel> = emptyList()
    val addressesLiveData = MutableLiveData<List<AddressAdapterModel>>()
    var addresses: List<AddressAdapterModel> = emptyList()
    /**
     * Created with no replay, so a value emitted while nothing is collecting is not kept for later
     * collectors.
     */
    private val deliveryFlow = MutableSharedFlow<ShippingEntity.Type>()
    val cartLiveData = MutableLiveData<Event<CartContentEntity?>>()
    private val deliveryTypeState = MutableStateFlow<ShippingEntity.Type?>(null)
    private val _selectedStore = MutableLiveData<StoreAdapterModel?>()
    val selectedStore: LiveData<StoreAdapterModel?> = _selectedStore
    val selectedAddressLiveData = MutableLiveData<AddressAdapterModel?>()
    val pickupPoints = MutableLiveData<List<SelectableSlot>?>()
    val deliveryDateLiveData = MutableLiveData<Date?>()
    val pendingDateLiveData = MutableLiveData<Date?>()
    private val _selectedSlot = MutableLiveData<SlotTime?>()
    val selectedSlot: LiveData<SlotTime?> = _selectedSlot
    private val warningState = MutableStateFlow<DeliveryWarning?>(null)
    private val _receiverState = MutableStateFlow<ReceiverAdapterModel?>(null)
    private val _deliveryTypes = MutableSharedFlow<ShippingEntity.Type?>()
    private val _addressDeletedEventFlow = MutableSharedFlow<UUID>()
    private val _slotHint = MutableLiveData<NullableIntPair?>()
    val slotHint: LiveData<NullableIntPair?> = _slotHint
    /**
     * Ignores the ViewModel argument and only stores the slot; applyDeliveryDate clears it again
     * whenever the date changes.
     */
    val onSlotSelected: (ViewModel, SlotTime) -> Unit = { _, slotTime -> _selectedSlot.value = slotTime }
    private val eventFlow = MutableSharedFlow<ValidationResult<HashMap<String, String?>>>()
    /**
     * Exposed as LiveData with no initial value, so it reads null until set; the checks compare it
     * with true, so null counts as not confirmed.
     */
    val confirmationLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * The shared state is updated synchronously first; the cart reload runs afterwards in a
     * coroutine.
     */
    fun ViewModel.setDelivery(type: ShippingEntity.Type) {
        if (emitDeliveryType) {
            viewModelScope.launch {
                deliveryFlow.emit(type)
            }
        }
        deliveryTypeState.value = type
        deliveryType = type
        // Pickup points are reset on every type change, including a switch to the same type.
        pickupPoints.value = null
        when (type) {
            ShippingEntity.Type.EXPRESS -> applyDeliveryDate(null)
            // Uses the currently selected store's date; with no store selected this passes null,
            // which only clears the date and slot.
            ShippingEntity.Type.PICKUP -> applyDeliveryDate(_selectedStore.value?.availableType?.date)
            ShippingEntity.Type.COURIER -> applyDeliveryDate(null)
            ShippingEntity.Type.SHOP -> applyDeliveryDate(null)
            // FAST_DELIVERY leaves the current date and slot untouched and goes straight to
            // validation.
            ShippingEntity.Type.FAST_DELIVERY -> validateDelivery()
            else -> Unit
        }
        if (isExpressSelected()) {
            // Despite its name, this holds the address model, matched by either the stored id or
            // the id of the address shown in selectedAddressLiveData.
            val addressId = addresses.firstOrNull { it.id == selectedAddressId || it.id == selectedAddressLiveData.value?.id }
            // An address that is not in the addresses list is kept. Only a found address outside
            // the service area clears the id, the selection and the LiveData.
            if (addressId != null && !isAddressInServiceArea(addressId)) {
                selectedAddressId = null
                setSelectedAddress(null)
                selectedAddressLiveData.value = null
            }
        }
        val cartContentEntity = getCartContent()
        // A null cart or a cart with no shipping gets a fresh ShippingEntity carrying only the
        // type and label; otherwise the existing shipping is copied so its other fields survive.
        if (cartContentEntity?.shipping == null) {
            cartContentRepository.setShipping(
                ShippingEntity(
                    type = type.value,
                    deliveryType = findDeliveryLabel(type)
                )
            )
        } else {
            val shipping = getCartContent()?.shipping
                ?.copy(type = type.value, deliveryType = findDeliveryLabel(type))
            cartContentRepository.setShipping(shipping)
        }
        // Recalculates the cart with the new shipping and publishes the result
        viewModelScope.launch {
            // Without cart content there is nothing to reload, so the coroutine ends with
            // cartLiveData unchanged.
            if (getCartContent() == null) {
                return@launch
            }
            val cartResult = cartContentRepository.loadCart()
            // A failed load or calculation shows its error; cartLiveData keeps its last value.
            if (cartResult !is ApiResult.Success) {
                // Only HTTP errors reach the snackbar; other failures end silently.
                if (cartResult is ApiResult.Failure.HttpError) showError(cartResult)
                return@launch
            }
            val calculated = calculateCartUseCase.calculate(cartResult.data.toCheckoutInfo())
            if (calculated is ApiResult.Success) {
                val cart = calculated.data
                // The calculated cart is applied through the companion first; its totals are then
                // written onto the current content before it is published as a one-shot Event.
                CartContentEntity.updateCartContent(cart)
                getCartContent()?.totals = cart.totals
                cartLiveData.value = Event(getCartContent())
            } else if (calculated is ApiResult.Failure.HttpError) {
                showError(calculated)
            }
        }
    }

    /**
     * Clears the selected slot because a slot chosen for the previous date no longer applies. The
     * date LiveData is updated with postValue, so observers see it asynchronously.
     */
    fun ViewModel.applyDeliveryDate(deliveryDate: Date?) {
        selectedDate = deliveryDate
        deliveryDateLiveData.postValue(deliveryDate)
        _selectedSlot.value = null
        if (hasFlaggedProducts()) {
            val currentPendingDate = pendingDate
            // For example, with a pending date of the 10th and a new delivery date of the 12th,
            // the pending date is cleared and validation reruns; a pending date of the 14th is
            // kept.
            if (currentPendingDate != null && deliveryDate != null && currentPendingDate < deliveryDate) {
                pendingDate = null
                pendingDateLiveData.value = null
                onAction()
                validateDelivery()
            }
        }
        // A null date stops here, so the slot list is not filtered and keeps its previous state.
        if (deliveryDate == null) {
            return
        }
        filterSlotsByDate(deliveryDate)
    }

    /**
     * A null or unknown storeId leaves the selected store null. setDelivery(PICKUP) already
     * applies the store's date, and the explicit applyDeliveryDate repeats it after setDelivery
     * returns.
     */
    fun ViewModel.selectPickupStore(storeId: String?) {
        clearSelection()
        val store = stores.find { it.storeId == storeId }
        _selectedStore.value = store
        setDelivery(ShippingEntity.Type.PICKUP)
        applyDeliveryDate(store?.availableType?.date)
        validateDelivery()
    }

    /**
     * Null messages become empty strings while the field name stays nullable. The result is
     * emitted as an Invalid result on eventFlow.
     */
    private suspend fun emitFieldErrors(
        field: String?,
        iinMessage: String?,
        firstnameMessage: String?,
        lastnameMessage: String?,
    ) {
        eventFlow.emit(
            ValidationResult.Invalid(
                hashMapOf(
                    "iinMessage" to (iinMessage ?: ""),
                    "firstnameMessage" to (firstnameMessage ?: ""),
                    "lastnameMessage" to (lastnameMessage ?: ""),
                    "field" to field
                )
            )
        )
    }

    /**
     * When the error yields no message, nothing is shown.
     */
    private suspend fun showError(error: ApiResult.Failure.HttpError) {
        val message = error.httpErrorMessage()
        if (message != null) {
            snackBarController.showSnackBar(message, SnackBarType.ERROR)
        }
    }

    /**
     * Runs in a coroutine, so it reads deliveryType, the selected slot and the other state as they
     * are when it resumes, not when it was called.
     */
    private fun ViewModel.validateDelivery() {
        viewModelScope.launch {
            // This branch covers non-courier types that cannot proceed and are unconfirmed; each
            // emits its own type only when its checks pass, and any other type emits nothing.
            if (deliveryType != ShippingEntity.Type.COURIER && !canProceedWithDelivery() && confirmationLiveData.value != true) {
                when (deliveryType) {
                    ShippingEntity.Type.EXPRESS -> {
                        if (hasDeliveryAddress()) {
                            deliveryFlow.emit(ShippingEntity.Type.EXPRESS)
                        }
                    }
                    ShippingEntity.Type.PICKUP -> {
                        val hasPromotions = hasRegularPromotionItems()
                        val hasName = hasReceiverName()
                        val id = selectedStore.value?.storeId
                        // A store counts as chosen when it has a non-blank id, or when delivery is
                        // allowed without one.
                        val hasStore = !id.isNullOrBlank() || isDeliveryAllowed()
                        if (hasPromotions && hasName && hasStore) {
                            deliveryFlow.emit(ShippingEntity.Type.PICKUP)
                        }
                    }
                    ShippingEntity.Type.FAST_DELIVERY -> {
                        val hasName = hasReceiverName()
                        val hasAddress = hasDeliveryAddress()
                        if (hasName && hasAddress) {
                            deliveryFlow.emit(ShippingEntity.Type.FAST_DELIVERY)
                        }
                    }
                    else -> Unit
                }
            } else {
                // Reached for COURIER, or when delivery can proceed, or after confirmation; a full
                // set of checks must pass before anything is emitted.
                val hasPromotions = hasRegularPromotionItems()
                val hasName = hasReceiverName()
                val hasAddress = hasDeliveryAddress() || canProceedWithDelivery()
                // A date is needed unless the cart allows delivery without one
                val hasDate = if (hasNonFlaggedProducts() || isDeliveryAllowed()) {
                    true
                } else if (availableSlots.isNotEmpty() && selectedDate != null && !selectedSlot.value?.time.isNullOrBlank()) {
                    true
                } else if (availableSlots.isEmpty() && selectedDate != null) {
                    true
                } else {
                    canProceedWithDelivery() || confirmationLiveData.value == true
                }
                // True when there is no cart, no product list or no service product; false only
                // when a service product is present and no pending date is set.
                val hasServiceDate = getCartContent()
                    ?.products
                    ?.any { it.isService }
                    ?.let { isService -> !(isService && pendingDate == null) } ?: true
                if (!hasPromotions || !hasName || !hasAddress || !hasDate || !hasServiceDate) {
                    return@launch
                }
                // Whatever deliveryType holds, this branch emits COURIER after onAction.
                onAction()
                deliveryFlow.emit(ShippingEntity.Type.COURIER)
            }
        }
    }

    /**
     * Replaces any earlier warning; nothing here clears it back to null.
     */
    override fun setDeliveryWarning(warning: DeliveryWarning) {
        warningState.value = warning
    }
}
