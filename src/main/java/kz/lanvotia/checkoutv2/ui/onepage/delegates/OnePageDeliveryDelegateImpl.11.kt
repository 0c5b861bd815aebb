/*
 * Holds the delivery part of a one-page checkout: address lists, the selected address, time slots
 * and validation flags live in LiveData fields, and results go out through two shared flows. The
 * ViewModel extension functions run their work in that ViewModel's viewModelScope, so coroutines
 * end when it is cleared. Deleting and editing read their target from LiveData set beforehand,
 * call a use case's repository, report HTTP error messages through the snackbar and emit the
 * outcome on eventFlow. Deleting also compares against selectedAddressId, so selection and
 * deletion share that state.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import app.location.BoundaryPolygons
import app.location.DeliveryDependencies
import app.location.InstallationCalendarDependencies
import app.snackbar.SnackBarController
import profile.DeleteAddressUseCase
import profile.EditAddressUseCase
import app.checkout4.CheckoutFactory
import app.shop.CartContentUpdater
import app.cart.CartMerchantCallbacks
import app.city.CityDataStoreWrapper
import urls.UrlProvider
import product.ProductIsFreshUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.Date
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import kz.lanvotia.ui.utils.extensions.dayOfMonth
import kz.lanvotia.ui.utils.extensions.monthIndex
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import network.StringResources
import delivery.SelectableSlot
import mapper.AddressMapper
import cart.CheckoutCart
import result.ApiResult
import result.ResultState
import result.toResult

/**
 * Implements OnePageDeliveryDelegate; every field below is per-instance state shared by the
 * methods of this class.
 */
class OnePageDeliveryDelegateImpl(
    private val router: CheckoutFactory,
    private val cartContentHolder: UrlProvider,
    private val cartSource: CartContentUpdater,
    private val deliveryTracker: CartMerchantCallbacks,
    private val profileRepository: CityDataStoreWrapper,
    private val addressRepository: BoundaryPolygons,
    private val receiversUseCase: ReceiversUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val snackBarController: SnackBarController,
    private val storeRepository: InstallationCalendarDependencies,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val cartContentRepository: CheckoutCart,
    private val deliveryRepository: DeliveryDependencies,
    private val addressesUseCase: AddressesUseCase,
    private val stringResources: StringResources,
    private val productIsFreshUseCase: ProductIsFreshUseCase,
    private val addressRemover: DeleteAddressUseCase,
    private val addressEditor: EditAddressUseCase
) : OnePageDeliveryDelegate {

    /**
     * Days with their slots; filterSlotsByDate reads it, and while it is empty that filter always
     * posts an empty list.
     */
    private var availableSlots: List<AvailableSlotsByDays> = emptyList()

    val selectedAddressLiveData = MutableLiveData<AddressAdapterModel?>()
    private val addressesLiveData = MutableLiveData<List<AddressAdapterModel>>()
    /**
     * Its size at delete time chooses between clearing everything and reloading the list.
     */
    val addressOptions = MutableLiveData<List<AddressAdapterModel>>()
    /**
     * Receives Loading, edit results, delete failures and edit validation errors.
     */
    val eventFlow = MutableSharedFlow<ResultState<Unit>>()
    /**
     * Carries validation errors raised by isDeliveryValid.
     */
    val addressFlow = MutableSharedFlow<ResultState<Unit>>()

    /**
     * Input for editAddress, which does nothing while this is null.
     */
    private val editingAddress = MutableLiveData<AddressAdapterModel?>()
    /**
     * Input for deleteLocation, which does nothing while this or its id is null.
     */
    private val addressToDelete = MutableLiveData<AddressAdapterModel?>()
    val availableSlotsByDays = MutableLiveData<List<SelectableSlot>>()
    /**
     * A non-null value makes isDeliveryValid return true without checking an address.
     */
    val deliveryValidation = MutableLiveData<Any?>()
    val pendingStoreSelection = MutableLiveData<AddressAdapterModel?>()

    /**
     * Compared with a deleted id to decide whether the selection must be cleared.
     */
    private var selectedAddressId: String? = null
    private var comment: String? = null

    /**
     * A day is kept only if its ISO date parses and both month index and day of month match; the
     * year is not compared, so the same day in another year also matches. Unparseable dates are
     * dropped.
     */
    fun ViewModel.filterSlotsByDate(deliveryTime: Date) {
        val filtered = availableSlots.filter {
            val d = it.date.parseIsoDate()
            d != null && d.monthIndex() == deliveryTime.monthIndex() &&
                    d.dayOfMonth() == deliveryTime.dayOfMonth()
        }
        // Slots from every matching day are merged and all start unselected, so any earlier choice
        // is lost.
        val slotsForDay = filtered
            .flatMap { it.slots }
            .map { SelectableSlot(timeSlot = it, isSelected = false) }

        // Posts the list, then runs validateDelivery with this ViewModel.
        availableSlotsByDays.postValue(slotsForDay)
        validateDelivery(this)
    }

    // Without a delivery value the pending address has to pass validation first.
    suspend fun isDeliveryValid(): Boolean {
        if (deliveryValidation.value == null) {
            val address = pendingStoreSelection.value ?: return false
            // Returns false when no store selection is pending.
            return validateAddress(AddressMapper.toAddressEntity(address), addressFlow)
        }
        return true
    }

    fun ViewModel.deleteLocation() {
        viewModelScope.launch {

            val address = addressToDelete.value ?: return@launch
            val id = address.id ?: return@launch

            // Failures of any kind go to the else branch.
            when (val result = addressRemover.repository.delete(id)) {
                is ApiResult.Success -> {
                    // Only a deleted address that was selected clears the selection; others leave
                    // it alone.
                    val wasSelected = id == selectedAddressId

                    if (wasSelected) {
                        selectedAddressId = null
                        selectedAddressLiveData.value = null
                    }

                    // 2. Проверяем количество адресов

                    val count = addressOptions.value?.size ?: 0

                    // Count is read before any reload: with 1 option the deleted one was the last,
                    // so the list is emptied and selection cleared; with 3 the list is reloaded;
                    // with 0 nothing happens. Success emits nothing on eventFlow.
                    if (count == 1) {
                        // Был только один адрес — обнуляем всё
                        addressesLiveData.value = emptyList()
                        selectAddressById(null, this@deleteLocation)
                    } else if (count > 1) {
                        // Адресов больше одного — обновляем список
                        loadMyAddresses(this@deleteLocation, false)
                    }

                }

                else -> {
                    // Only HTTP errors with a parsable message show a snackbar, but every failure
                    // is still emitted below.
                    if (result is ApiResult.Failure.HttpError) {
                        val msg = result.parseErrorMessage()
                        if (msg != null) {
                            snackBarController.showSnackBar(
                                message = msg,
                                type = SnackBarType.ERROR
                            )
                        }
                    }
                    eventFlow.emit(result.toResult())
                }
            }
        }
    }

    fun ViewModel.editAddress() {
        viewModelScope.launch {

            val content = editingAddress.value ?: return@launch
            val address = AddressMapper.toAddressEntity(content)

            // Validation failure is reported on eventFlow and returns before Loading is emitted.
            if (!validateAddress(address, eventFlow)) return@launch

            // Signals that the request is running.
            eventFlow.emit(ResultState.Loading(null))

            val result = addressEditor.repository.edit(address)

            // Reloads addresses before the success result is emitted.
            if (result is ApiResult.Success) {
                loadMyAddresses(this@editAddress, false)
            }

            if (result is ApiResult.Failure.HttpError) {
                val msg = result.parseErrorMessage()
                if (msg != null) {
                    snackBarController.showSnackBar(
                        message = msg,
                        type = SnackBarType.ERROR
                    )
                }
            }

            // Emitted on both success and failure, after any snackbar.
            eventFlow.emit(result.toResult())
        }
    }

    /**
     * Reads the cart flow's current value without waiting, so it may be null.
     */
    fun getCartContent(): CartContentEntity? {
        return cartContentRepository.getCartFlow().value
    }

}
