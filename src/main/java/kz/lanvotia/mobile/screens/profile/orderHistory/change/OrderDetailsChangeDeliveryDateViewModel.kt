/*
 * Holds the state for moving an order's delivery to another day and slot. The chosen date and the
 * chosen slot are each a StateFlow, and slots combines them with the day list that onCreate fills,
 * producing the slot chips for the chosen day. That day list is a plain list, so slots only
 * recomputes when the date or slot changes, which is why onCreate sets the date after filling it.
 * onSaveClick passes the chosen pair to the extension that sends it.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartMerchantCallbacks
import app.city.CityDataStoreHolder
import app.date.getCurrentDate
import delivery.DeliveryRepository
import deliveryslots.DeliverySlotUi
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.UpdatedOrderDetailsUi
import kz.lanvotia.ui.utils.extensions.dayOfMonth
import kz.lanvotia.ui.utils.extensions.monthIndex
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import app.orders.data.OrderRepositoryHolder
import app.snackbar.SnackBarController
import java.util.Date

class OrderDetailsChangeDeliveryDateViewModel(
    internal val changeDeliveryDateUseCase: OrderRepositoryHolder,
    private val cityIdUseCase: CityDataStoreHolder,
    internal val deliveryAnalytics: CartMerchantCallbacks,
    internal val appManager: SnackBarController,
    internal val deliveryRepository: DeliveryRepository,
) : ViewModel() {

    var orderId: String = ""
    /**
     * Filled by onCreate from the server's reply; slots reads it on each recompute but does not
     * observe it.
     */
    internal val availableSlotsByDays = mutableListOf<AvailableSlotsByDays>()

    /**
     * Starts at the current date, so until onCreate succeeds, slots looks for that day.
     */
    internal val selectedDate = MutableStateFlow<Date?>(getCurrentDate())
    val selectedDateFlow = selectedDate.asStateFlow()

    internal var firstDate: Date? = null
    internal var lastDate: Date? = null

    private val selectedSlot = MutableStateFlow<DeliverySlotUi?>(null)
    /**
     * A day matches when its parsed ISO date has the same month index and day of month as the
     * chosen date; the year is not compared. Each matching day's times become chips, and a chip is
     * active when its code equals the chosen slot's code.
     */
    val slots = combine(selectedSlot, selectedDate) { slot, date ->
        availableSlotsByDays.filter { slotByDays ->
            slotByDays.date.parseIsoDate()?.let { it.monthIndex() == date?.monthIndex() && it.dayOfMonth() == date?.dayOfMonth() } == true
        }.map { slotByDays ->
            slotByDays.slots.map { slotTime ->
                DeliverySlotUi(
                    slotCode = slotTime.value,
                    slotStartStop = slotTime.label,
                    isActiveSlot = slot?.slotCode == slotTime.value
                )
            }
        }.flatten().toImmutableList()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = emptyList<DeliverySlotUi>().toImmutableList()
    )

    internal var cityId = ""
    internal var shipping: OrderDetailsShippingUi.OrderShipping? = null


    internal val updatedOrderDetails = MutableStateFlow(UpdatedOrderDetailsUi.EMPTY)
    val updatedOrderDetailsFlow = updatedOrderDetails.asStateFlow()

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    init {
        viewModelScope.launch {
            // Falls back to an empty string when the holder yields null.
            cityId = cityIdUseCase() ?: ""
        }
    }

    /** A tapped slot becomes the chosen one (its chip shows selected). */
    fun onSlotTimeClick(slot: DeliverySlotUi) {
        selectedSlot.value = slot
    }

    /** Save: sends the chosen date and slot; nothing is sent until both are chosen. */
    fun onSaveClick() {
        val date = selectedDate.value ?: return
        // If either value is null the call ends silently, with no request and no message.
        val slot = selectedSlot.value ?: return
        onSaveClick(date, slot)
    }

}
