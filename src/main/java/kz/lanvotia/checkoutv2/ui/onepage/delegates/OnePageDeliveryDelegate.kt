package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.example.domain.AddressAdapterModel
import delivery.DeliveryDateRange
import delivery.DeliveryGroupProducts
import delivery.DeliveryPeriod
import delivery.DeliveryWarning
import delivery.SelectableSlot
import delivery.slots.TimedEntry
import geo.GeoPoint
import gf0.Event
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import java.util.Date

/**
 * The one-page checkout's delivery step as its view model and screen use it: the chosen delivery
 * (type, address, store, receiver, date and slot), what the cart can be delivered by (options,
 * stores, addresses, receivers, groups, dates) and the checks before ordering.
 */
interface OnePageDeliveryDelegate {
    var deliveryType: ShippingEntity.Type?
    var selectedDate: Date?
    var receiver: ReceiverAdapterModel?
    var comment: String?
    var selectedAddressId: String?
    var pickupInfo: DeliveryPeriod?
    var pendingDate: Date?
    var deliveryEmail: String
    val selectedAddressLiveData: LiveData<AddressAdapterModel?>
    val isLoadingView: LiveData<Boolean>
    val deliveryKey: String
    val isCourierAllowed: Boolean
    val addressOptions: LiveData<List<AddressAdapterModel>>
    val validationEvents: LiveData<Event<Unit>>
    val products: LiveData<List<ProductCC>>
    val deliveryOptions: LiveData<List<DeliveryOption>>
    val selectedAvailableDateView: LiveData<TimedEntry?>
    val selectedDateView: LiveData<TimedEntry>
    val profileEmail: LiveData<String>
    val cartView: LiveData<Event<CartContentEntity?>>
    val storesLive: LiveData<List<StoreAdapterModel>>
    val errorEventsView: LiveData<Event<String>>
    val cartEventsFlow: StateFlow<ShippingEntity.Type>
    val selectedStore2: LiveData<StoreAdapterModel?>
    val receiverLiveData2: LiveData<ReceiverAdapterModel?>
    val pickupPointsView: LiveData<List<SelectableSlot>?>
    val deliveryDateView: LiveData<Date?>
    val pendingDateView: LiveData<Date?>
    val selectedSlot2: LiveData<SlotTime?>
    val cachedAddresses: ArrayList<List<GeoPoint>>
    val deliveryGroupsView: LiveData<List<DeliveryGroupProducts>>
    val deliveryDatesView: LiveData<DeliveryDateRange?>
    val isLoadingLiveView: LiveData<Boolean>
    val errorMessagesView: LiveData<Event<String>>
    val merchantType: MerchantType

    fun isCourierUnavailable(): Boolean
    fun isExpressSelected(): Boolean
    fun isExpressUnavailable(): Boolean
    suspend fun isUserDataFilled(): Boolean
    fun loadAddresses(viewModel: ViewModel)
    fun loadMyAddresses(viewModel: ViewModel, resetFlag: Boolean)
    fun loadReceiversAndSelectReceiverById(addressId: String?, model: ViewModel)
    fun clearSelection(model: ViewModel)
    fun selectAddressById(addressId: String?, model: ViewModel)
    fun setSecondaryAddress(address: AddressAdapterModel?)
    fun autoSelectShipping(model: ViewModel): Boolean
    fun setDeliveryWarning(warning: DeliveryWarning)
}
