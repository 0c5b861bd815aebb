/*
 * Holds the delivery-step state of a one-page checkout: injected repositories and use cases,
 * LiveData for receivers, stores, dates and addresses, and lateinit fields that loaders fill in.
 * The companion's static functions take the delegate as an argument and write into its fields.
 * loadReceiversAsync fetches receivers, marks the one whose phone matches the cart customer's
 * contact phone, and then calls validateDelivery. loadSlots fills the slot and date fields, and
 * loadStores reads deliveryStateHolder, so that field must be assigned before loadStores runs.
 * refreshAddressSelection recomputes the address selection flags from selectedAddressId.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import addresses.AddressRepository
import analytics.CheckoutAnalytics
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cart.CartContentRepository
import cartevents.CartContentEventPlugin
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import dates.label
import delivery.slots.AvailableDate
import deliverydata.DeliveryErrorLogger
import deliverydata.DeliveryRepository
import deliverydata.StoreRepository
import flows.ErrorStateFlow
import flows.StateFlow
import java.util.Date
import kotlinx.coroutines.JobSupport
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import app.map.MapFilterParams
import navigation.OnePageCheckoutRouter
import orders.CartRepository
import orders.OrderRepository
import payment.PaymentRepository
import phone.PhoneFormatter
import profile.ProfileRepository
import result.ApiResult
import tracking.DeliveryAnalyticsTracker
import urls.ServiceUrls

class OnePageDeliveryDelegateImpl(
    val cartContentEventPlugin: CartContentEventPlugin,
    val pickupPointsUseCase: PickupPointsUseCase,
    val addressesUseCase: AddressesUseCase,
    val deliveryRepository: DeliveryRepository,
    val paymentRepository: PaymentRepository,
    val orderRepository: OrderRepository,
    val cartRepository: CartRepository,
    val deliveryOptionsUseCase: DeliveryOptionsUseCase,
    val profileRepository: ProfileRepository,
    val addAddressUseCase: AddAddressUseCase,
    val addressRepository: AddressRepository,
    val router: OnePageCheckoutRouter,
    val deliveryErrorLogger: DeliveryErrorLogger,
    val checkoutAnalytics: CheckoutAnalytics,
    val getSelectedCityUseCase: GetSelectedCityUseCase,
    val cartContentRepository: CartContentRepository,
    val storeRepository: StoreRepository,
    val receiversUseCase: ReceiversUseCase,
    val deliveryTracker: DeliveryAnalyticsTracker,
    val cartContentHolder: ServiceUrls,
    val context: Context,
) : OnePageDeliveryDelegate {

    var job: JobSupport? = null

    /**
     * Assigned only in loadSlots, from the loaded slots' dateFrom, and reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentDate: Date
    /**
     * Assigned only in loadSlots, from the loaded slots' dateTo, and reading it earlier throws in
     * the same way.
     */
    lateinit var deliveryDateTo: Date

    /**
     * Passed unchanged as the filter params to loadPickupPoints in loadStores.
     */
    lateinit var deliveryStateHolder: MapFilterParams
    /**
     * Compared with each address id in refreshAddressSelection to decide which address is marked
     * selected.
     */
    var selectedAddressId: String? = null
    @Volatile
    var receiverTracked = false
    var isDeliveryInitialized = false

    val cityState = MutableLiveData<Boolean?>()

    /**
     * Filled from the list returned by loadAvailableSlots in loadSlots.
     */
    lateinit var availableSlots: List<AvailableSlotsByDays>

    val checkoutState = MutableLiveData<Any?>()

    /**
     * Rebuilt by loadStores from every pickup point, with isSelected taken from the id in
     * selectedStore2.
     */
    lateinit var stores: List<StoreAdapterModel>
    /**
     * Receives only the stores flagged isLastPoint, and only while storesLive is null or empty.
     */
    val pickupStoresLive = MutableLiveData<List<StoreAdapterModel>>()

    val storesLive = MutableLiveData<List<StoreAdapterModel>>()

    /**
     * Written by loadStores and by each store's onClick, while selectedStore2 is only read here,
     * as the id source for the isSelected flags.
     */
    val selectedStore = MutableLiveData<StoreAdapterModel?>()
    val selectedStore2 = MutableLiveData<StoreAdapterModel?>()

    /**
     * Written with the matched or selected receiver, while receiverLiveData2 is only read here, to
     * get the already chosen receiverId.
     */
    val receiverLiveData = MutableLiveData<ReceiverAdapterModel?>()
    val receiverLiveData2 = MutableLiveData<ReceiverAdapterModel?>()
    val cachedAddresses = ArrayList<AddressAdapterModel>()

    /**
     * Replaced on each successful receivers load with the reordered list carrying fresh isSelected
     * flags and click handlers.
     */
    var receivers: List<ReceiverAdapterModel> = emptyList()

    val selectedAvailableDate = MutableLiveData<AvailableDate?>()

    /**
     * Set by loadSlots to the label of the first available date.
     */
    val selectedDateLive = MutableLiveData<AvailableDate>()

    lateinit var eventFlow: kotlinx.coroutines.flow.e_2<*>

    lateinit var profileErrorFlow: ErrorStateFlow
    lateinit var cartEventsFlow: StateFlow
    val addressesLiveData = MutableLiveData<List<AddressAdapterModel>>()
    var addresses: List<AddressAdapterModel> = emptyList()
    /**
     * Overwritten by the selected receiver's email when that email is not blank, and otherwise
     * kept.
     */
    var deliveryEmail: String = ""

    val selectedAddressLiveData = MutableLiveData<AddressAdapterModel>()

    companion object {
        @JvmStatic
        suspend fun loadReceiversAsync(delegate: OnePageDeliveryDelegateImpl, viewModel: ViewModel) {
            val response = delegate.receiversUseCase.invoke(forceRefresh = true)
            if (response is ApiResult.Success) {
                val productCodes = response.data.map { item ->
                    ReceiverAdapterModel(
                        receiverId = item.receiverId,
                        title = item.title,
                        phone = item.phone,
                        email = item.email,
                        isDefault = item.isDefault
                    )
                }
                // An earlier choice in receiverLiveData2 takes priority over the phone match
                // below.
                var selectedId = delegate.receiverLiveData2.value?.receiverId
                if (productCodes.isNotEmpty()) {
                    // the receiver whose phone matches the contact phone of the current cart's customer
                    val isProductCodeAvailable: ReceiverAdapterModel? = productCodes.firstOrNull { receiver ->
                        PhoneFormatter.format(receiver.phone) == CartContentEntity.current?.customer?.contact?.phone
                    }

                    if (isProductCodeAvailable != null) {
                        if (!delegate.receiverTracked) {
                            delegate.receiverTracked = true
                            delegate.deliveryTracker.onMerchantHidden(delegate.getMerchantType())
                        }

                        // The phone match becomes the selection only when nothing was chosen
                        // before; for example, with selectedId null and a match "r3", selectedId
                        // becomes "r3".
                        if (selectedId.isNullOrBlank()) {
                            delegate.receiverLiveData.value = isProductCodeAvailable
                            selectedId = isProductCodeAvailable.receiverId
                        }
                    }

                    // The copy is built non-editable and unselected, and its isSelected is
                    // recomputed below like every other entry.
                    val firstItemToAdd = if (isProductCodeAvailable == null) emptyList() else listOf(
                        ReceiverAdapterModel(
                            receiverId = isProductCodeAvailable?.receiverId ?: "",
                            title = isProductCodeAvailable?.title ?: "",
                            phone = isProductCodeAvailable?.phone ?: "",
                            email = isProductCodeAvailable?.email ?: "",
                            isDefault = isProductCodeAvailable?.isDefault ?: false,
                            isSelected = false,
                            isEditable = false
                        )
                    )

                    // The list sent to the UI puts the matched contact receiver last, in a
                    // non-editable copy, in place of its own entry. When no receiver matches, the
                    // response's receivers are kept as they are.
                    val newList = productCodes.filter { it !== isProductCodeAvailable } + firstItemToAdd
                    // Trace: receivers A, B, C where C's phone matches and nothing was chosen
                    // before give the list A, B, C-copy, with only C-copy selected. Each entry's
                    // onClick writes the receiver it was built from into receiverLiveData.
                    delegate.receivers = newList.map { receiver ->
                        receiver.copy(
                            isSelected = receiver.receiverId == selectedId,
                        ).apply {
                            onClick = { delegate.receiverLiveData.value = receiver }
                        }
                    }

                    delegate.receivers.firstOrNull { it.isSelected }?.let {
                        // For example, a selected receiver with a blank email leaves an earlier
                        // "a@b" in deliveryEmail.
                        delegate.deliveryEmail = it.email.ifBlank { delegate.deliveryEmail }
                    }

                    // Posts null when no entry has selectedId; postValue may be called from any
                    // thread, whereas the direct value assignment above must run on the main
                    // thread.
                    delegate.receiverLiveData.postValue(delegate.receivers.firstOrNull { it.receiverId == selectedId })
                }

            }
            // Other failure types are not reported here, yet validateDelivery still runs after
            // every outcome.
            if (response is ApiResult.Failure.HttpError) {
                delegate.showError(response)
            }
            delegate.validateDelivery(viewModel)
        }

        @JvmStatic
        suspend fun loadSlots(delegate: OnePageDeliveryDelegateImpl) {
            // Returns without loading anything whenever isDeliveryAllowed() reports true.
            if (delegate.isDeliveryAllowed()) return

            // The comparison with true turns a missing cart or missing products into false.
            val hasTradeIn = delegate.getCartContent()?.products?.any {
                it.tradeIn == true
            } == true

            // A trade-in product requests delivery slots even when the cart has no shipping.
            val isDelivery = hasTradeIn || delegate.cartContentRepository.hasShipping()

            delegate.deliveryRepository.dataSource.loadAvailableSlots(isDelivery).let {
                delegate.availableSlots = it.list
                delegate.currentDate = it.dateFrom
                delegate.deliveryDateTo = it.dateTo


                // The lateinit date fields are assigned before this LiveData is set, so observers
                // can read them.
                delegate.selectedDateLive.value = it.dateFrom.label()
            }
        }

        @JvmStatic
        suspend fun loadStores(delegate: OnePageDeliveryDelegateImpl) {
            // Returns when either check reports true, so no stores request is sent.
            if (delegate.isDeliveryAllowed() || delegate.hasDeliverableProducts()) return

            val hasTradeIn = delegate.getCartContent()?.products?.any { it.tradeIn == true } == true
            val isDelivery = hasTradeIn || delegate.cartContentRepository.hasShipping()
            val params = delegate.deliveryStateHolder
            // Any non-success result is ignored, which leaves stores and the LiveData as they
            // were.
            when (val res = delegate.pickupPointsUseCase.loadPickupPoints(params, isDelivery, false)) {
                is ApiResult.Success -> {
                    res.data?.let { data ->

                        if (delegate.storesLive.value.isNullOrEmpty()) {
                            data.filter {
                                it.isLastPoint
                            }.let {
                                delegate.pickupStoresLive.postValue(it)
                                if (!delegate.pickupStoresLive.value.isNullOrEmpty()) {
                                    delegate.selectedStore.value =
                                        delegate.pickupStoresLive.value?.firstOrNull()
                                }
                            }
                        }

                        // Each store's onClick writes the store it was built from into
                        // selectedStore.
                        delegate.stores = data.map { store ->
                            store.copy(
                                isSelected = store.storeId == delegate.selectedStore2.value?.storeId
                            ).apply {
                                onClick = { delegate.selectedStore.value = store }
                            }
                        }

                        // With no prior store id, the first last-point store is chosen and the
                        // tracker is reset; if no store is a last point, nothing changes.
                        if (delegate.selectedStore2.value?.storeId.isNullOrBlank()) {
                            data.find { it.isLastPoint }?.let { pickupPoint ->
                                delegate.selectedStore.value = pickupPoint
                                delegate.deliveryTracker.onReset()
                            }
                        }

                        if (data.isNotEmpty()) {
                            // the earliest date: a start entry, else an end entry, else the earliest "other" date
                            val earliestStore = data.find {
                                it.availableType is AvailableDate.TimedEntryStart
                            } ?: data.find {
                                it.availableType is AvailableDate.TimedEntryEnd
                            } ?: data
                                .filter {
                                    it.availableType is AvailableDate.Other
                                }
                                .minByOrNull {
                                    (it.availableType as AvailableDate.Other).date
                                }

                            // Posts null when no store has any of the three date types.
                            delegate.selectedAvailableDate.value = earliestStore?.availableType
                        }
                    }
                }
                else -> {}
            }
        }

        @JvmStatic
        fun refreshAddressSelection(delegate: OnePageDeliveryDelegateImpl) {
            // Rebuilds each address with isSelected set only where its id equals
            // selectedAddressId, and carries its onClick over from the old item explicitly.
            delegate.addresses = delegate.addresses.map {
                it.copy(isSelected = it.id == delegate.selectedAddressId).apply {
                    onClick = it.onClick
                }
            }
        }
    }
}
