/*
 * Runs the checkout page's delivery step for a ViewModel it does not own: loaders either suspend
 * or launch in that ViewModel's viewModelScope, call use cases and repositories, and publish into
 * private MutableLiveData or flow fields that are exposed through read-only views. Selection calls
 * such as selectAddressById, setDelivery, applyDeliveryDate and selectPickupStore change shared
 * state (selectedAddressId, secondaryAddress, shippingTypeState, selectedDate, selectedSlot,
 * selectedStore) and then call validateDelivery. When the form is complete, validateDelivery emits
 * a type on deliveryFlow, and each collector of deliveryTypeChosen then runs checkUserData, which
 * ends with a validation event. checkDeliveryInfo reads all of that state, writes shipping,
 * receiver and cart items into the checkout objects and recalculates the cart. Most checks read
 * the cart flow again on every call, so their answers follow the cart as it changes.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import app.payment.model.CurrentUserEntity
import app.payment.model2.PaymentAdapterModelUi
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import addressusecases.DeleteAddressUseCase
import addressusecases.EditAddressUseCase
import app.checkout4.CheckoutFactory
import app.city.CityDataStoreHolder
import app.city.data.CityDataSource
import app.delivery2.InstallationCalendarRepository
import app.profile.holder.PolygonUtils
import app.shop.CartContentUpdater
import app.snackbar.SnackBarController
import app.cart.CartMerchantCallbacks
import app.map.MapFilterParams
import app.urls.LanvotiaUrls
import app.util.AppUtils
import cart.CheckoutCart
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import delivery.DeliveryDateRange
import delivery.DeliveryDateSlots
import delivery.DeliveryGroupProducts
import delivery.DeliveryPeriod
import delivery.DeliveryRepository
import delivery.DeliveryWarning
import delivery.SelectableSlot
import delivery.slots.TimedEntry
import geo.GeoPoint
import gf0.Event
import events.Event as PageEvent
import analytics3.NullableIntPair
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import city.CityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import deliverymodels.SplitDeliveryRange
import kz.lanvotia.domain.models.products.DeliveryTimeResponse
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.DeliveryEntity
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity.Type
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import catalog.isDigital
import formatting.PhoneFormatter
import app.core.UriUtils
import mapper.toAddressEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductMapper
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import kz.lanvotia.ui.utils.extensions.dayOfMonth
import kz.lanvotia.ui.utils.extensions.formatIso8601
import kz.lanvotia.ui.utils.extensions.monthIndex
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import network.StringResources
import payment.PaymentInfo
import productutils.isDigitalSet
import profile.ProfileRepository
import result.ApiResult
import result.Result2 as ResultState
import result.toResult
import shipping.CartProductItem
import shipping.ShippingDetails
import timber.log.Timber
import usecase.ProductIsAirbaFreshUseCase
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import android.os.Bundle

// Delegate for the checkout delivery step: the delivery options, pickup stores, slots, addresses
// (filtered by delivery coverage), receivers and installation dates of the cart, the chosen delivery
// and its validation, and the shipping sent with the order.
class OnePageDeliveryDelegateImpl(
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val deliveryRepository: DeliveryRepository,
    val snackBarController: SnackBarController,
    private val addressEditor: EditAddressUseCase,
    private val addressRemover: DeleteAddressUseCase,
    private val deliverySlotsUseCase: DeliveryOptionsUseCase,
    private val profileRepository: ProfileRepository,
    private val addAddressUseCase: AddAddressUseCase,
    private val router: CheckoutFactory,
    addressFormMapper: Any?,
    private val cartSource: CartContentUpdater,
    private val installationCalendarRepository: InstallationCalendarRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    val cartContentRepository: CheckoutCart,
    private val editProfileUseCase: EditProfileUseCase,
    private val deliveryValidator: PolygonUtils,
    private val addressRepository: DeliveryRepository,
    private val getExpressDeliveryGeoUseCase: GetExpressDeliveryGeoUseCase,
    private val stringResources: StringResources,
    private val receiversUseCase: ReceiversUseCase,
    val deliveryTracker: CartMerchantCallbacks,
    val selectedCityFlowUseCase: CityDataSource,
    private val splitDeliveryUseCase: DeliveryRepository,
    private val serviceUrls: LanvotiaUrls,
    private val context: Context,
) : OnePageDeliveryDelegate, PromotionActionListener {

    // The chosen type. setDelivery and createCourierOrder write it together with
    // shippingTypeState, and clearSelection nulls it. validateDelivery branches on it, and
    // checkDeliveryInfo falls back to PICKUP when it is null and the cart has neither services nor
    // split groups.
    override var deliveryType: ShippingEntity.Type? = null
    // Written by applyDeliveryDate and selectDeliveryDate. checkDeliveryInfo replaces it with
    // pendingDate when express is selected, and falls back to the current time when it is still
    // null.
    override var selectedDate: Date? = null
    // Set by validateReceiver from receiverLiveData. When it is still null, checkDeliveryInfo
    // fills it with the shown receiver carrying deliveryEmail.
    override var receiver: ReceiverAdapterModel? = null
    // Copied into the router cart's comment by checkDeliveryInfo; onCommentApplied clears it.
    override var comment: String? = null
    // The id compared against each address to set isSelected. selectAddressById, the bundle
    // callbacks and courierMapResult write it, and loadAddresses writes it only while it is blank.
    // clearSelection and deleteLocation clear it, and so does setDelivery when express is selected
    // and the matched address lies outside every area.
    override var selectedAddressId: String? = null
    // In this class it is read only by installationPeriod.
    override var pickupInfo: DeliveryPeriod? = null
    // The services' installation date, set by selectInstallationDate. applyDeliveryDate drops it
    // when it falls before a new delivery date. validateDelivery requires it for carts with a
    // service, and checkDeliveryInfo sends it as requestedDate and, for express, as the delivery
    // date.
    override var pendingDate: Date? = null
    // Makes onMerchantCollapsed fire only on the first non-empty result of loadMyAddressesAsync.
    var addressesInitialized = false
    // When true, needsAddressSelection returns true and checkDeliveryInfo takes secondaryAddress
    // as the services' address.
    var hasPendingSlot = false
    var currentUser: CurrentUserEntity? = null
    // Makes onMerchantHidden fire only the first time loadReceiversAsync finds the contact
    // receiver.
    @Volatile var receiverTracked = false
    // Every assignment is mirrored into installationSelectionState, so installationAddress
    // observers see each change. installationSelection reads and writes this property.
    var primaryAddress: AddressAdapterModel? = null
        set(value) {
            // The field is written before the LiveData, so an observer that reads primaryAddress
            // back already sees the new value.
            field = value
            installationSelectionState.value = value
        }
    // The address being filled in or picked. hasDeliveryAddress checks its street and house, and
    // addLocation saves it. checkDeliveryInfo uses it as the delivery address when express is not
    // selected, and as the services' address when hasPendingSlot is true.
    private var secondaryAddress: AddressAdapterModel? = null
    var collectDeliveryChanges = false
    var emitDeliveryType: Boolean = false

    var job: Job? = null
    // Together with deliveryDateTo, the first and last dates of the courier slots. loadSlots sets
    // both, and until then they hold the creation time.
    internal var currentDate: Date = Date()
    internal var deliveryDateTo: Date = Date()
    // A copy of the OPEN_NOW filter, so loadPickupPoints receives this instance and not the shared
    // companion value.
    private val deliveryStateHolder: MapFilterParams = MapFilterParams.Companion.OPEN_NOW.copy()
    // The courier slots grouped by day, replaced by loadSlots. filterSlotsByDate picks one day's
    // slots from it, and validateDelivery's date check changes with whether it is empty.
    var availableSlots: List<AvailableSlotsByDays> = emptyList()
    // The address shown as selected. pendingStoreSelection and selectedAddressState refer to this
    // same LiveData instance.
    override val selectedAddressLiveData = MutableLiveData<AddressAdapterModel?>()
    /** The selected city's code, once the addresses are loaded for it (a picked address goes with it). */
    val cityIdFlow = MutableStateFlow<String?>(null)
    // A second name for selectedAddressLiveData; it is the same object, not a mapped copy.
    val selectedAddressState get() = selectedAddressLiveData

    /** Makes [address] the delivery's chosen address. */
    fun applyAddress(address: AddressAdapterModel?) {
        // The secondary address is set before the LiveData, so observers notified by the
        // synchronous value write can already read it.
        setSecondaryAddress(address)
        selectedAddressLiveData.value = address
    }

    /** The order goes by courier (to the chosen address). */
    fun createCourierOrder() {
        // Only the type is changed. Unlike setDelivery, this writes no shipping to the cart, does
        // not recalculate and does not validate.
        shippingTypeState.value = ShippingEntity.Type.COURIER
        deliveryType = ShippingEntity.Type.COURIER
    }
    // The same instance as selectedAddressLiveData, read by isDeliveryValid when no delivery
    // address value exists.
    private val pendingStoreSelection = selectedAddressLiveData
    private val isLoading = MutableLiveData<Boolean>()
    override val isLoadingView: LiveData<Boolean> = isLoading
    override val deliveryKey: String = ""
    override val isCourierAllowed: Boolean = true
    // The full pickup list built by loadStores. selectPickupStore, onStoreSelected and
    // setDelivery's pickup lookups search this list, so before loadStores has run they find
    // nothing.
    var stores: List<StoreAdapterModel> = emptyList()
    // The receivers with selection flags and click handlers, rebuilt on each successful
    // loadReceiversAsync.
    var receivers: List<ReceiverAdapterModel> = emptyList()
    // The list published by loadMyAddressesAsync, which can be filtered by delivery zone. It is
    // separate from addresses below.
    private val addressesLiveData = MutableLiveData<List<AddressAdapterModel>>()
    override val addressOptions: LiveData<List<AddressAdapterModel>> = addressesLiveData
    // The list built by loadAddresses. selectAddressById, autoSelectShipping, setDelivery and
    // refreshAddressSelection search here, and not in the published addressOptions.
    var addresses: List<AddressAdapterModel> = emptyList()
    // Created with no replay and no buffer. An emit with no collector is dropped, and with
    // collectors it suspends until each of them has taken the value.
    private val deliveryFlow = MutableSharedFlow<Any?>()
    // Each emitted type is ignored, and each emission makes the collector run checkUserData in its
    // own coroutine. Every collector of deliveryTypeChosen therefore triggers its own profile
    // update.
    private val unitFlow: Flow<Unit> = this.deliveryFlow.asSharedFlow().map { checkUserData() }
    // Set once at the end of each checkUserData run.
    private val validationEventsLiveData = MutableLiveData<Event<Unit>>()
    override val validationEvents: LiveData<Event<Unit>> = validationEventsLiveData
    private val productsSource = MutableLiveData<List<ProductCC>>()
    override val products: LiveData<List<ProductCC>> = productsSource
    // Filled by loadDeliveryTypes. findDeliveryLabel, isCourierUnavailable, isExpressUnavailable,
    // autoSelectShipping and the fast-delivery mappings below all read it.
    private val deliveryTypesLiveData = MutableLiveData<List<DeliveryOption>>()
    override val deliveryOptions: LiveData<List<DeliveryOption>> = deliveryTypesLiveData
    // The earliest pickup date chosen by loadStores; pickupDeliveryDate maps it.
    private val selectedAvailableDate = MutableLiveData<TimedEntry?>()
    override val selectedAvailableDateView: LiveData<TimedEntry?> = selectedAvailableDate
    // Set by loadSlots to the first slot date; courierDeliveryDate maps it.
    private val selectedDateLive = MutableLiveData<TimedEntry>()
    override val selectedDateView: LiveData<TimedEntry> = selectedDateLive
    // The order's e-mail. loadProfile fills it only while it is blank, and a selected receiver's
    // non-blank e-mail replaces it. It is sent as the digital address and as the receiver's
    // fallback e-mail.
    override var deliveryEmail: String = ""
    // checkUserData compares this against currentUser.email to decide whether to send the e-mail.
    private val profileEmailLiveData = MutableLiveData<String>()
    override val profileEmail: LiveData<String> = profileEmailLiveData
    // Written after setDelivery's recalculation and by syncCartState.
    private val cartLiveData = MutableLiveData<Event<CartContentEntity?>>()
    override val cartView: LiveData<Event<CartContentEntity?>> = cartLiveData
    val pickupStoresLive = MutableLiveData<List<StoreAdapterModel>>()
    override val storesLive: LiveData<List<StoreAdapterModel>> = pickupStoresLive
    // Replaced on each successful calendar fetch and kept in ascending order.
    private val installationDates = ArrayList<Date>()
    private val errorEvents = MutableLiveData<Event<String>>()
    override val errorEventsView: LiveData<Event<String>> = errorEvents
    // Starts as COURIER. isExpressSelected and selectAddressById read it through cartEventsFlow,
    // so it has to be set before those calls.
    private val shippingTypeState = MutableStateFlow(ShippingEntity.Type.COURIER)
    override val cartEventsFlow: StateFlow<ShippingEntity.Type> =
        this.shippingTypeState.asStateFlow()
    // The chosen pickup store. The PICKUP branch of setDelivery takes its date from it, and
    // validateDelivery's pickup check takes its id.
    val selectedStore = MutableLiveData<StoreAdapterModel?>()
    override val selectedStore2: LiveData<StoreAdapterModel?> = selectedStore
    // clearSelection nulls it, and while it is null isDeliveryValid validates the pending address
    // instead of passing.
    private val deliveryAddressLiveData = MutableLiveData<AddressAdapterModel>()
    private val deliveryAddressView: LiveData<AddressAdapterModel> = deliveryAddressLiveData
    // Each receiver's onClick writes here, and validateReceiver reads it.
    val receiverLiveData = MutableLiveData<ReceiverAdapterModel?>()
    override val receiverLiveData2: LiveData<ReceiverAdapterModel?> = receiverLiveData
    // The chosen day's slots. setDelivery nulls it, and filterSlotsByDate posts into it under the
    // availableSlotsByDays name.
    private val pickupPoints = MutableLiveData<List<SelectableSlot>?>()
    override val pickupPointsView: LiveData<List<SelectableSlot>?> = pickupPoints
    private val deliveryDateLiveData = MutableLiveData<Date?>()
    override val deliveryDateView: LiveData<Date?> = deliveryDateLiveData
    val pendingDateLiveData = MutableLiveData<Date?>()
    override val pendingDateView: LiveData<Date?> = pendingDateLiveData
    private val addressSelection = MutableLiveData<AddressAdapterModel>()
    private val addressSelectionView: LiveData<AddressAdapterModel> = addressSelection
    // addressToDelete is this same instance, so deleteLocation removes the address that
    // startAddressEditing opened for editing.
    val editingAddress = MutableLiveData<AddressAdapterModel?>()
    internal val addressToDelete = editingAddress
    private val mapErrors = MutableLiveData<String>()
    private val mapErrorsView: LiveData<String> = mapErrors
    // Cleared by applyDeliveryDate and clearSelection, so every date change needs the slot chosen
    // again. validateDelivery needs its value to be non-blank when slots exist and a date is set.
    private val selectedSlot = MutableLiveData<SlotTime?>()
    override val selectedSlot2: LiveData<SlotTime?> = selectedSlot
    // Starts true. An HTTP failure of the installation calendar sets it to false, and a later
    // successful fetch sets it back to true. It is exposed as installationEnabled.
    private val installationLoadingState = MutableStateFlow(true)
    private val installationLoadingFlow: StateFlow<Boolean> =
        this.installationLoadingState.asStateFlow()
    // onAction and setDeliveryWarning write it. deliveryWarning exposes this same mutable
    // instance.
    private val warningState = MutableStateFlow<DeliveryWarning>(DeliveryWarning.Default)
    val deliveryWarning = warningState
    // Emitted one second after the installation-unavailable snack bar.
    private val addressState = MutableSharedFlow<Unit>()
    private val addressEvents: SharedFlow<Unit> = this.addressState.asSharedFlow()
    // The express delivery areas' boundaries, one list of points an area.
    override val cachedAddresses = ArrayList<List<GeoPoint>>()
    // Carries isUserDataFilled's field errors and editAddress's validation, loading and result
    // states. saveAddressLoading exposes it, and nothing is replayed to late collectors.
    private val eventFlow = MutableSharedFlow<ResultState<Unit>>()
    private val events: SharedFlow<ResultState<Unit>> = this.eventFlow.asSharedFlow()
    // Carries addLocation's and isDeliveryValid's address errors and addLocation's result.
    // addressEditState and createNewAddressState both expose this one flow.
    private val addressFlow = MutableSharedFlow<ResultState<Unit>>()
    private val addressErrors: SharedFlow<ResultState<Unit>> = this.addressFlow.asSharedFlow()
    private val deliveryTitleLiveData = MutableLiveData<NullableIntPair>()
    private val deliveryTitleView: LiveData<NullableIntPair> = deliveryTitleLiveData
    private val cityState = MutableLiveData<String>()
    private val deliveryNoteLiveData: LiveData<String> = cityState
    val selectedCityLiveData = MutableLiveData<String?>()
    // Exposed as installationProducts.
    val serviceItems = MutableLiveData<List<ProductCC>>()
    // The chosen day's slots are the date block's (pickupPointsView)
    private val availableSlotsByDays = pickupPoints

    // Stores the chosen slot (none: cleared), refreshes the delivery state and re-validates the screen.
    val onSlotSelected: ViewModel.(SlotTime?) -> Unit = { time ->
        selectedSlot.value = time
        validateDelivery(this)
    }
    // Filled from the profile by loadProfile and checked by isUserDataFilled.
    internal val firstNameState = MutableLiveData<String>()
    private val firstName = firstNameState
    // Filled from the profile. checkUserData sends it through the lastName alias when the profile
    // has no last name.
    internal val lastNameState = MutableLiveData<String>()
    private val lastName = lastNameState
    val profilePhoneLiveData = MutableLiveData<String>()
    private val validationFlow = MutableSharedFlow<Map<String, String>>()
    private val cityErrors: SharedFlow<Map<String, String>> = validationFlow.asSharedFlow()
    // Required by isUserDataFilled and checked with UriUtils.isValidNumber with its second
    // argument set to true.
    internal val iinState = MutableLiveData<String>()
    // Starts as an empty list and is filled by getDeliveryGroups. hasDeliveryOptions checks
    // whether it is non-empty, and checkDeliveryInfo turns each group into one ShippingDetails
    // when split delivery is on.
    internal val deliveryGroupsLiveData = MutableLiveData<List<DeliveryGroupProducts>>(emptyList())
    override val deliveryGroupsView: LiveData<List<DeliveryGroupProducts>> =
        deliveryGroupsLiveData
    private val deliveryDatesLiveData = MutableLiveData<DeliveryDateRange?>(null)
    override val deliveryDatesView: LiveData<DeliveryDateRange?> = deliveryDatesLiveData
    private val isLoadingLiveData = MutableLiveData(false)
    override val isLoadingLiveView: LiveData<Boolean> = isLoadingLiveData
    private val errorMessages = MutableLiveData<Event<String>>()
    override val errorMessagesView: LiveData<Event<String>> = errorMessages
    // Declared read-only, but created as a MutableLiveData that
    // CheckoutPreferences.setSplitDelivery casts and writes. true sends validateDelivery to its
    // courier branch, lets it pass without a date, and makes checkDeliveryInfo send one shipping
    // per group.
    val confirmationLiveData: LiveData<Boolean> = MutableLiveData()
    // Fixed at true, so the save branch at the end of checkDeliveryInfo always runs.
    val shouldSaveCart: Boolean = true

    // Saves a changed e-mail and a missing last name to the profile, then signals validation.
    private suspend fun checkUserData() {
        // Compares against profileEmail, which loadProfile sets from the same profile, so the
        // e-mail is sent only when the two differ.
        if (currentUser?.email != profileEmail.value)
            // Only the e-mail is set in this entity. If currentUser is null because the profile
            // has not loaded, the comparison is null against profileEmail, and the e-mail is sent
            // whenever profileEmail holds a value.
            editProfileUseCase(
                CurrentUserEntity(email = profileEmail.value)
            )

        // The form's last name is sent only when the profile has none, so an existing last name is
        // never overwritten here. A null currentUser also counts as empty.
        if (currentUser?.lastname.isNullOrEmpty())
            editProfileUseCase(
                CurrentUserEntity(
                    lastname = lastName.value
                )
            )

        // LiveData.value must be set on the main thread, so whichever coroutine collects
        // deliveryTypeChosen or runs checkDeliveryInfo has to run there.
        validationEventsLiveData.value = Event(Unit)
    }

    /**
     * Адрес считается заполненным, если он не требуется, выбран по id
     * или у него заполнены улица и дом
     */
    private fun hasDeliveryAddress(): Boolean =
        canProceedWithDelivery() ||
            !selectedAddressId.isNullOrBlank() ||
            (!secondaryAddress?.street.isNullOrBlank() && !secondaryAddress?.house.isNullOrBlank())

    /**
     * Загружает группы доставки
     */
    suspend fun getDeliveryGroups() {
        // Builds the SKU list from the cart flow, asks splitDelivery for groups, and maps each
        // group to its UI model.
        Timber.d("Get delivery groups for split delivery")

        // A null cart yields empty SKU lists, and the groups are still asked for with them.
        val cart = cartContentRepository.getCartFlow().value

        // Takes the SKUs from promotions of type "product" only, and drops products without a SKU.
        val promotionSkus = cart?.promotions
            ?.filter { it.type == "product" }
            ?.flatMap { it.getProducts() }
            ?.mapNotNull { it.sku }
            ?: emptyList()

        // Excludes "digital" and "guaranty" products and anything whose isActive is not true. For
        // example, an active physical A, a digital B and a C with null isActive give [A].
        val productSkus = cartContentRepository.getCartFlow().value
            ?.products
            ?.filter { it.type !in setOf("digital", "guaranty") && it.isActive == true }
            ?.mapNotNull { it.sku }
            ?: emptyList()

        // Passed on with the SKUs so the split can take the cart's shipping into account.
        val hasShipping = cartContentRepository.hasShipping()

        // The product SKUs come first, then the promotion SKUs; duplicates are kept.
        splitDeliveryUseCase
            .splitDelivery(ArrayList(productSkus + promotionSkus), hasShipping)
            ?.let { groupsResult ->
                deliveryGroupsLiveData.value = groupsResult.deliveryGroupProducts.map { group ->
                    val totalPrice = group.products.sumOf { it.totalPrice?.toIntOrNull() ?: 0 }
                        .toString()
                    // The total adds up each product's totalPrice parsed as an Int, and a value
                    // that does not parse counts as 0, so "1500", "abc" and "2000.5" total "1500".
                    // A group with exactly one day has that day marked chosen, and a date that
                    // does not parse becomes the current time.
                    DeliveryGroupProducts(
                        id = group.groupIndex,
                        products = group.products.map {
                            // Each product is mapped with the context, which the mapper needs for
                            // resources.
                            ProductMapper.toProductPLP(it, context)
                        },
                        totalShippingGroupsPrice = totalPrice,
                        delivery = group.slots.map { day ->
                            DeliveryDateSlots(
                                isChosen = group.slots.size == 1,
                                date = day.date.parseIsoDate() ?: Date(),
                                slots = day.slots.map { timeslot ->
                                    // Единственный слот дня выбирается сразу
                                    SelectableSlot(day.slots.size == 1, timeslot)
                                }
                            )
                        },
                        productCount = context.resources.getQuantityString(
                            R.plurals.number_of_products,
                            group.products.size,
                            group.products.size
                        )
                    )
                }
                // The date range is set only when the groups come back; on null both the
                // groups and the date range keep their previous values.
                deliveryDatesLiveData.value =
                    DeliveryDateRange(maxDeliveryDate = groupsResult.maxDeliveryDate, minDeliveryDate = groupsResult.minDeliveryDate)
            }
    }

    /**
     * Загружает типы доставки
     */
    suspend fun loadDeliveryTypes() {
        // True when any product is a trade-in or the cart has shipping; it is passed on as
        // forceRefresh. A null cart falls back to hasShipping alone.
        val hasDeliverable = (
            getCartContent()?.products
                ?.any { it.tradeIn == true }
                ?: false
            ) || cartContentRepository.hasShipping()
        // Passes the cart's current shipping type, or orEmpty() when there is none, so the options
        // are loaded for that type.
        deliveryTypesLiveData.value = deliverySlotsUseCase.loadDeliveryOptions(
            deliveryType = getCartContent()?.shipping?.type.orEmpty(),
            forceRefresh = hasDeliverable,
        )
        // Only the first Express option is used to load geo data; further Express entries are
        // ignored.
        deliveryTypesLiveData.value
            ?.filterIsInstance<DeliveryOption.Express>()
            ?.firstOrNull()
            ?.let { express ->
                loadYandexGeos(express)
            }
    }

    // Runs only for carts with a service product. A success replaces the sorted dates and enables
    // installation. An HTTP failure disables it and shows the unavailable message. Any other
    // failure leaves the dates and the flag unchanged.
    suspend fun loadInstallationDates() {
        Timber.d("loadInstallationDates")
        // hasFlaggedProducts is true when any product has type "service".
        if (!hasFlaggedProducts()) return

        val result = installationCalendarRepository.fetchAvailableDates()
        if (result is ApiResult.Success) {
            installationDates.clear()
            // Only each entry's time is kept.
            installationDates.addAll(result.data.map { it.time })
            // Sorting is skipped for zero or one date, which are already in order.
            if (installationDates.size > 1) {
                installationDates.sortWith { first, second ->
                    first.compareTo(second)
                }
            }
            // Enables installation again after an earlier HTTP failure, for example once a new
            // city is chosen.
            installationLoadingState.value = true
        }
        if (result is ApiResult.Failure.HttpError) {
            installationLoadingState.value = false
            // This suspends for the one-second delay in notAvailableInstallationInCity before
            // loadInstallationDates returns.
            notAvailableInstallationInCity()
        }
    }

    // Only a successful response changes anything. On failure, currentUser and the name, phone and
    // e-mail fields keep their previous values.
    suspend fun loadProfile() {
        val result = profileRepository.getProfile()
        if (result is ApiResult.Success) {
            val profile = result.data
            currentUser = profile
            // Set before deliveryEmail is filled, and compared with currentUser.email later in
            // checkUserData.
            profileEmailLiveData.value = profile.email
            // E-mail профиля подставляется, только если пользователь ещё не ввёл свой
            if (deliveryEmail.isBlank()) {
                currentUser?.email?.let { email -> deliveryEmail = email }
            }

            // The phone, last name and first name are overwritten on every successful load, which
            // replaces what the form held.
            profilePhoneLiveData.value = profile.phone
            lastNameState.value = profile.lastname
            firstNameState.value = profile.firstname
        }
    }
    // Reloads the receivers with shouldReload = true, finds the one whose formatted phone matches
    // the cart's contact phone, moves that one to the end, and keeps an existing selection. An
    // empty successful list changes nothing. An HTTP failure shows a snack bar, and validation
    // runs in every case.
    suspend fun loadReceiversAsync(viewModel: ViewModel) {
        val response = receiversUseCase.invoke(shouldReload = true)
        if (response is ApiResult.Success) {
            val productCodes = response.data.map { item ->
                ReceiverAdapterModel(
                    id = item.id,
                    title = item.title,
                    phone = item.phone,
                    email = item.email,
                    isDefault = item.isDefault
                )
            }
            // The current selection's id wins. The contact receiver is only auto-selected when
            // this id is null or blank.
            var selectedId = receiverLiveData2.value?.id
            if (productCodes.isNotEmpty()) {
                // the receiver whose phone matches the contact phone of the current cart's customer
                val isProductCodeAvailable: ReceiverAdapterModel? = productCodes.firstOrNull { receiver ->
                    PhoneFormatter.format(receiver.phone) == CartContentEntity.current?.customer?.contact?.phone
                }

                if (isProductCodeAvailable != null) {
                    // The tracker is told at most once for each delegate instance, however many
                    // reloads happen.
                    if (!receiverTracked) {
                        receiverTracked = true
                        deliveryTracker.onMerchantHidden(merchantType)
                    }

                    // receiverLiveData is set synchronously here, and posted again at the end of
                    // the method.
                    if (selectedId.isNullOrBlank()) {
                        receiverLiveData.value = isProductCodeAvailable
                        selectedId = isProductCodeAvailable.id
                    }
                }

                // The contact receiver is rebuilt as a non-editable entry. Its isSelected is
                // recomputed from selectedId below.
                val firstItemToAdd = if (isProductCodeAvailable == null) emptyList() else listOf(
                    ReceiverAdapterModel(
                        id = isProductCodeAvailable?.id ?: "",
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
                // isSelected is recomputed from selectedId. Each onClick captures the entry as it
                // was before this copy, so clicking publishes that uncopied entry.
                receivers = newList.map { receiver ->
                    receiver.copy(
                        isSelected = receiver.id == selectedId,
                    ).apply {
                        onClick = { receiverLiveData.value = receiver }
                    }
                }

                // The selected receiver's e-mail replaces deliveryEmail only when it is not blank.
                receivers.firstOrNull { it.isSelected }?.let {
                    deliveryEmail = it.email.ifBlank { deliveryEmail }
                }

                // Posted, so it arrives after the synchronous value set above. If selectedId is
                // not in the new list (a previous id "r2" that was removed, say), null is posted
                // and the selection is cleared.
                receiverLiveData.postValue(receivers.firstOrNull { it.id == selectedId })
            }

        }
        // Only HTTP failures are shown; other failures pass silently and validation still runs.
        if (response is ApiResult.Failure.HttpError) {
            showError(response)
        }
        validateDelivery(viewModel)
    }

    // Loads every courier slot for the whole cart and sets the slot date bounds. It also shows the
    // first slot date as the courier's default date.
    suspend fun loadSlots() {
        // Slots are loaded only when isDeliveryAllowed() returns false; the early return
        // leaves availableSlots, currentDate and deliveryDateTo as they were.
        if (isDeliveryAllowed()) return

        // A null cart gives false here because the whole chain is compared with == true.
        val hasTradeIn = getCartContent()?.products?.any {
            it.tradeIn == true
        } == true

        // The slots are asked for as a delivery when there is a trade-in product or the cart has
        // shipping.
        val isDelivery = hasTradeIn || cartContentRepository.hasShipping()

        deliveryRepository.loadSlotsForAll(isDelivery).let {
            availableSlots = it.slots
            currentDate = it.minDate
            deliveryDateTo = it.maxDate


            // Only the display is set here. selectedDate stays unchanged until a date is applied.
            selectedDateLive.value = TimedEntry.TimedEntryDefault(it.minDate)
        }
    }

    // Skipped for digital-only carts and for carts with deliverable products. Failures are ignored
    // and leave the stores as they were.
    suspend fun loadStores() {
        if (isDeliveryAllowed() || hasDeliverableProducts()) return

        val hasTradeIn = getCartContent()?.products?.any { it.tradeIn == true } == true
        val isDelivery = hasTradeIn || cartContentRepository.hasShipping()
        // The shared filter copy made at construction.
        val params = deliveryStateHolder
        when (val res = pickupPointsUseCase.loadPickupPoints(params, isDelivery, false)) {
            is ApiResult.Success -> {
                // A null list of points leaves every store field unchanged.
                res.data?.let { data ->

                    if (storesLive.value.isNullOrEmpty()) {
                        data.filter {
                            it.isLastPoint
                        }.let {
                            pickupStoresLive.postValue(it)
                            if (!pickupStoresLive.value.isNullOrEmpty()) {
                                selectedStore.value =
                                    pickupStoresLive.value?.firstOrNull()
                            }
                        }
                    }

                    // Every point is kept here with its selection recomputed. Each onClick
                    // publishes the point as it was before this copy.
                    stores = data.map { store ->
                        store.copy(
                            isSelected = store.id == selectedStore2.value?.id
                        ).apply {
                            onClick = { selectedStore.value = store }
                        }
                    }

                    // With no store selected, the first isLastPoint point is selected and the
                    // tracker is reset. If no point has the flag, the selection stays empty.
                    if (selectedStore2.value?.id.isNullOrBlank()) {
                        data.find { it.isLastPoint }?.let { pickupPoint ->
                            selectedStore.value = pickupPoint
                            deliveryTracker.onReset()
                        }
                    }

                    if (data.isNotEmpty()) {
                        // the earliest date: a start entry, else an end entry, else the earliest "other" date
                        val earliestStore = data.find {
                            // For example, points with Default on day 5, End, and Default on day 3
                            // give the End point, because an End entry is preferred to any Default
                            // date.
                            it.availableType is TimedEntry.TimedEntryStart
                        } ?: data.find {
                            it.availableType is TimedEntry.TimedEntryEnd
                        } ?: data
                            .filter {
                                it.availableType is TimedEntry.TimedEntryDefault
                            }
                            .minByOrNull {
                                (it.availableType as TimedEntry.TimedEntryDefault).date
                            }

                        // This is null, which clears the shown pickup date, when no point has a
                        // Start, End or Default entry.
                        selectedAvailableDate.value = earliestStore?.availableType
                    }
                }
            }
            else -> {}
        }
    }

    // Recomputes isSelected on the loadAddresses list only; addressOptions is left alone.
    fun refreshAddressSelection() {
        addresses = addresses.map {
            it.copy(isSelected = it.id == selectedAddressId).apply {
                // The handler is assigned again so the copy keeps the original item's onClick.
                onClick = it.onClick
            }
        }
    }

    // Checks only that the chosen receiver has a non-blank id; no name field is read.
    private fun hasReceiverName(): Boolean = receiverLiveData.value?.id.isNullOrBlank().not()

    // Follows hasDeliverableProducts() and is recomputed on every read. The zone check in
    // validateAddress and the tracker calls therefore change as soon as the cart's contents
    // change.
    override val merchantType: MerchantType
        get() = if (hasDeliverableProducts()) {
            MerchantType.AIRBA_FRESH
        } else {
            MerchantType.LANVOTIA
        }

    // True when any promotion product has type "regular" and its referenceProductSku matches a
    // selected cart product. For example, a regular promotion item referencing SKU X, with X
    // selected, gives true.
    val hasRegularPromotionItems: Boolean
        get() = getCartContent()?.promotions.orEmpty()
            .flatMap { it.getProducts() }
            .filter { promo -> getCartContent()?.getSelectedProducts().orEmpty().any { item -> item.sku == promo.referenceProductSku } }
            .any { it.type == "regular" }

    // Returns the service of the first matching option, or null for other types or before the
    // options are loaded. setDelivery and checkDeliveryInfo send it as deliveryService.
    fun findDeliveryLabel(type: ShippingEntity.Type): String? = when (type) {
        ShippingEntity.Type.EXPRESS -> {
            val deliveryOption = deliveryOptions.value?.filterIsInstance<DeliveryOption.Express>()?.firstOrNull()
            deliveryOption?.service
        }

        ShippingEntity.Type.FAST_DELIVERY -> {
            val deliveryOption = deliveryOptions.value?.filterIsInstance<DeliveryOption.FastDelivery>()?.firstOrNull()
            deliveryOption?.service
        }

        else -> null
    }

    // A pending slot comes first, then a primary address with both street and house, then a
    // published empty list. A list that was never published is null and gives false.
    fun needsAddressSelection(): Boolean {
        if (hasPendingSlot) return true
        if (primaryAddress?.street.isNullOrBlank().not() && primaryAddress?.house.isNullOrBlank().not()) return true
        return addressesLiveData.value?.isEmpty() == true
    }

    // The checks run in order, and the first failing one emits one field error to the given flow
    // and returns false. Street and house come first, then the zone check for the merchant or for
    // express, then flat and floor.
    suspend fun validateAddress(address: kz.lanvotia.profile.domain.models.AddressEntity, events: MutableSharedFlow<ResultState<Unit>>): Boolean {
        if (address.street.isNullOrBlank()) {
            events.emitFieldError("street", stringResources.getString(R.string.required_field_address))
            return false
        }
        if (address.house.isNullOrBlank()) {
            events.emitFieldError("house", stringResources.getString(R.string.required_field))
            return false
        }

        // The point must lie inside one of the delivery zones of the current merchant.
        if (merchantType == MerchantType.AIRBA_FRESH || isExpressSelected()) {
            // An address without coordinates fails the zone check and is reported on the street
            // field.
            val location = address.geo ?: run {
                events.emitFieldError("street", stringResources.getString(R.string.not_in_zone))
                return false
            }
            val point = GeoPoint(location.lat, location.lng)
            if (merchantType == MerchantType.AIRBA_FRESH) {
                // The zones are asked for by the stored city id, or orEmpty() when there is none.
                val result = addressRepository.deliveryZones(getCityIdUseCase().orEmpty())
                if (result is ApiResult.Success) {
                    // When the zone request does not succeed, the zone check is skipped and the
                    // address passes this step.
                    val polygon = result.data.polygons
                    if (!deliveryValidator.isPointInPolygon(polygon, point)) {
                        events.emitFieldError("street", stringResources.getString(R.string.not_in_zone))
                        return false
                    }
                }
            } else if (!cachedAddresses.any { deliveryValidator.isPointInPolygon(it, point) }) {
                // Express is checked against the cached express areas, so with none loaded every
                // address fails.
                events.emitFieldError("street", stringResources.getString(R.string.not_in_zone))
                return false
            }
        }

        // The apartment is reported under the "flat" key, and the floor under "floor". These keys
        // must match what the form listens for.
        if (address.apartment.isNullOrBlank()) { events.emitFieldError("flat", stringResources.getString(R.string.required_field)); return false }
        if (address.floor.isNullOrBlank()) { events.emitFieldError("floor", stringResources.getString(R.string.required_field)); return false }
        return true
    }

    // True only when a courier option exists and is marked unavailable. With no options loaded, or
    // no courier option, it returns false.
    override fun isCourierUnavailable(): Boolean {
        return deliveryOptions.value?.find {
            it.type == ShippingEntity.Type.COURIER
        }?.let { !it.isAvailable } == true
    }

    override fun isExpressSelected(): Boolean {
        // Reads the state flow, which setDelivery, createCourierOrder and autoSelectShipping all
        // write.
        return cartEventsFlow.value == ShippingEntity.Type.EXPRESS
    }

    // Same rule as the courier check: a missing express option counts as available.
    override fun isExpressUnavailable(): Boolean {
        return deliveryOptions.value?.find {
            it.type == ShippingEntity.Type.EXPRESS
        }?.let { !it.isAvailable } == true
    }

    // Emits exactly one error map for each failing call, taking the first matching case. The
    // three-field, then two-field, then single-field empty cases come first, then the invalid IIN,
    // then the last name, then the first name.
    override suspend fun isUserDataFilled(): Boolean {
        // Если все поля пустые, вывести ошибки для всех полей
        if (iinState.value.isNullOrEmpty() && lastNameState.value.isNullOrEmpty() && firstNameState.value.isNullOrEmpty()) {
            val iinError = stringResources.getString(
                R.string.pre_payment_iin
            )
            val fnameError = stringResources.getString(
                R.string.enter_fname
            )
            val lnameError = stringResources.getString(
                R.string.pre_payment_lname
            )
            // The field strings are keys the receiving side matches on, so renaming one changes
            // which fields show an error.
            emitFieldErrors(
                field = "all",
                iinMessage = iinError,
                firstnameMessage = fnameError,
                lastnameMessage = lnameError
            )
            return false
        }

        // IIN and last name are empty while the first name is filled, so both fields are reported
        // under "userLnameIin".
        if (iinState.value.isNullOrEmpty() && lastNameState.value.isNullOrEmpty()) {
            val iinError = stringResources.getString(
                R.string.pre_payment_iin
            )
            val lnameError = stringResources.getString(
                R.string.pre_payment_lname
            )
            emitFieldErrors(
                field = "userLnameIin",
                iinMessage = iinError,
                lastnameMessage = lnameError
            )
            return false
        }

        // IIN and first name are empty while the last name is filled; both are reported under
        // "userFnameIin".
        if (iinState.value.isNullOrEmpty() && firstNameState.value.isNullOrEmpty()) {
            val iinError = stringResources.getString(
                R.string.pre_payment_iin
            )
            val fnameError = stringResources.getString(
                R.string.enter_fname
            )
            emitFieldErrors(
                field = "userFnameIin",
                iinMessage = iinError,
                firstnameMessage = fnameError
            )
            return false
        }

        // Both names are empty while the IIN is filled; the IIN is not checked for validity until
        // the names are filled.
        if (lastNameState.value.isNullOrEmpty() && firstNameState.value.isNullOrEmpty()) {
            val fnameError = stringResources.getString(
                R.string.enter_fname
            )
            val lnameError = stringResources.getString(
                R.string.pre_payment_lname
            )
            emitFieldErrors(
                field = "userName",
                firstnameMessage = fnameError,
                lastnameMessage = lnameError
            )
            return false
        }

        // From here on at most one field is empty. For example, an empty IIN with both names
        // filled reports "iin" with the required message.
        if (iinState.value.isNullOrEmpty()) {
            val iinError = stringResources.getString(
                R.string.pre_payment_iin
            )
            emitFieldErrors(
                field = "iin",
                iinMessage = iinError
            )
            return false
        }

        // A non-empty IIN that fails this check reports "iin" with the wrong-IIN message, even
        // when a name is also missing.
        if (!UriUtils.isValidNumber(iinState.value.orEmpty(), true)) {
            val iinError = stringResources.getString(
                R.string.wrong_iin
            )
            emitFieldErrors(
                field = "iin",
                iinMessage = iinError
            )
            return false
        }

        // The last name is held in lastNameState. It is validated after the IIN and before the
        // first name, so when only one of these is missing, the IIN error takes priority.
        if (lastNameState.value.isNullOrEmpty()) {
            val lnameError = stringResources.getString(
                R.string.pre_payment_lname
            )
            emitFieldErrors(
                field = "lname",
                lastnameMessage = lnameError
            )
            return false
        }

        // Reached only once the IIN is valid and the last name is filled.
        if (firstNameState.value.isNullOrEmpty()) {
            val fnameError = stringResources.getString(
                R.string.enter_fname
            )
            emitFieldErrors(
                field = "fname",
                firstnameMessage = fnameError
            )
            return false
        }

        // Every field is present and the IIN passed its check.
        return true
    }



    // Loads the city's addresses in viewModelScope and builds a list of at most two entries into
    // addresses, not into the published addressOptions, then validates. Empty results leave
    // addresses as they were. Only HTTP failures are shown, and a failed city request does
    // nothing.
    override fun loadAddresses(viewModel: ViewModel) {
        viewModel.viewModelScope.launch {
            val cityResult = getSelectedCityUseCase()
            if (cityResult is ApiResult.Success) {
                val selectedCity = cityResult.data
                val citadelId = selectedCity.code
                // Published before the addresses are fetched, so it changes even when the address
                // request fails.
                cityIdFlow.value = citadelId

                // The second argument is passed as true here, while loadMyAddressesAsync passes
                // false.
                val userAddresses = addressesUseCase(citadelId, true)
                if(userAddresses is ApiResult.Success){
                    val addresses = userAddresses.data
                    if(addresses.isEmpty()){
                        return@launch
                    }

                    // The default address is used, or the first one when none is marked default.
                    val selectedAdd = addresses.firstOrNull { it.isDefault } ?: addresses.firstOrNull()

                    if(selectedAdd != null){
                        // An id selected earlier is kept.
                        if(selectedAddressId.isNullOrBlank()){
                            selectedAddressId = selectedAdd.id
                        }
                    }

                    // The second entry is the selected address among the rest, or else the second
                    // address. For [A default, B, C] with C selected, the list becomes [C, A].
                    val secondAddressList = if(addresses.size > 1){
                        listOf( addresses
                            .subList(1, addresses.size)
                            .firstOrNull { it.id == selectedAddressId }
                            ?: addresses[1]
                        )
                    } else emptyList()

                    // A copy of the chosen address with missing fields set to orEmpty(). Its
                    // isSelected is recomputed below.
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

                    val finalList = secondAddressList
                        .plus(lastElement)
                        .map { addr ->
                            addr.copy(
                                isSelected = addr.id == selectedAddressId
                            ).also {
                                 // Inside launch, this is the CoroutineScope, so the delegate is
                                 // named explicitly.
                                 it.onClick = AddressSelectAction(this@OnePageDeliveryDelegateImpl, addr)
                            }
                        }

                    // The qualified name writes the field; the local addresses list would
                    // otherwise shadow it.
                    this@OnePageDeliveryDelegateImpl.addresses = finalList
                    // Validation runs only after a successful, non-empty load.
                    validateDelivery(viewModel)
                }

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
            // The load is launched and not awaited, so callers continue before the list is
            // published.
            loadMyAddressesAsync( resetFlag)
        }
    }

    // Publishes the city's addresses into addressOptions. The server's first address is moved to
    // the end: for [A, B, C] the list is [B, C, A]. For carts with deliverable products, only the
    // addresses inside the city's delivery zones are kept. An empty result publishes an empty
    // list, and a failed city request returns without any change.
    suspend fun loadMyAddressesAsync( resetFlag: Boolean) {
        val cityResult = getSelectedCityUseCase()
        if(cityResult !is ApiResult.Success) return
        // Passed as false here, unlike in loadAddresses.
        val isDemoMode = false
        val citadelId = cityResult.data.code
        val userAddresses = addressesUseCase(citadelId, isDemoMode)

        when(userAddresses){
            is ApiResult.Failure.HttpError -> {
                showError(userAddresses)
            }
            is ApiResult.Success -> {

                val addresses = userAddresses.data
                Timber.d("loadMyAddressesAsync address size ${addresses.size}")
                if(addresses.isEmpty()){
                    addressesLiveData.value = emptyList()
                }else{
                    // The tracker call fires once per delegate, on the first non-empty load.
                    if (!addressesInitialized){
                        addressesInitialized = true
                        deliveryTracker.onMerchantCollapsed(merchantType)
                    }

                    val selectedAddress = addresses.firstOrNull()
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
                    val finalList = secondAddressList
                        .plus(lastElement)
                        .map { addr ->
                            addr.copy(
                                isSelected = addr.id == selectedAddressId
                            ).also {
                                // In this suspend member this is the delegate itself, because no
                                // launch lambda changes the receiver.
                                it.onClick = SelectAddressAction(this, addr)
                            }
                        }

                    val addressList = if(hasDeliverableProducts()){
                        val deliverableAddressList = mutableListOf<AddressAdapterModel>()

                        finalList.forEach { address ->

                            val deliveryCoverageBoundary = addressRepository.deliveryZones(citadelId.orEmpty())
                            if(deliveryCoverageBoundary is ApiResult.Success){
                                // An address without geo is dropped from the deliverable list.
                                if (address.geo != null){

                                    val deliveryCoverageRegion = deliveryCoverageBoundary.data
                                    val polygonPoints = deliveryCoverageRegion.polygons
                                    val addressGeo = GeoPoint(address.geo!!.lat, address.geo!!.lng)
                                    val isPointInPolygon = deliveryValidator.isPointInPolygon(polygonPoints, addressGeo)
                                    if (isPointInPolygon){
                                        deliverableAddressList.add(address)
                                    }
                                }
                            }
                        }
                        // This list can be empty even though the user has addresses, when none
                        // lies inside a zone.
                        deliverableAddressList
                    }else finalList


                    addressesLiveData.value = addressList
                    // A reset, or a missing selection, selects the last published entry. Without
                    // zone filtering, that entry is the server's first address. Only the LiveData
                    // changes; selectedAddressId and secondaryAddress stay as they were.
                    if(resetFlag || selectedAddressLiveData.value == null ){
                        if( addressesLiveData.value != null && 
                            addressesLiveData.value!!.size >= 1) selectedAddressLiveData.value  = addressesLiveData.value?.last()
                    }
                }
            }
            else -> Unit
        }
    }

    override fun loadReceiversAndSelectReceiverById(addressId: String?, model: ViewModel) {
        // The selection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        model.viewModelScope.launch {
            ReceiverByIdLoader(this@OnePageDeliveryDelegateImpl, model, addressId.orEmpty()).run()
        }
    }

    // The list is cleared before the fetch suspends, so isAddressInServiceArea returns false for
    // every address until the fetch finishes. If fetchGeo throws, the list stays empty.
    suspend fun loadYandexGeos(geo: DeliveryOption.Express) {
        cachedAddresses.clear()
        cachedAddresses.addAll(
            getExpressDeliveryGeoUseCase.fetchGeo(geo.zones)
        )
    }

    // Shows the error snack bar, waits one second, then emits on addressState. The caller is
    // suspended for that delay.
    suspend fun notAvailableInstallationInCity() {
        val message = stringResources.getString(
            R.string.installation_unavailable
        )
        snackBarController.showSnackBar(message, SnackBarType.ERROR)
        delay(1000L)
        addressState.emit(Unit)
    }

    /** Follows the user's city: each city chosen clears the choice and loads the delivery data anew. */
    suspend fun subscribeSelectedCity(cities: Flow<CityData>, model: ViewModel) = CityFlowCollection(cities, this, model).run()

    // Resets the store, type, address, date and slot. The receiver, pendingDate and
    // secondaryAddress are not touched. For digital-only carts, or carts with deliverable
    // products, courier is then selected again through setDelivery, which also recalculates the
    // cart.
    override fun clearSelection(model: ViewModel) {
        selectedStore.value = null
        deliveryType = null
        Timber.d("set address null")
        deliveryAddressLiveData.value = null
        selectedAddressId = null
        selectedAddressLiveData.value = null
        selectedDate = null
        deliveryDateLiveData.value = null
        selectedSlot.value = null
        if (isDeliveryAllowed() || hasDeliverableProducts()) {
            setDelivery(model, ShippingEntity.Type.COURIER)
        }
    }

    // Sets the id, clears the date and slot, resolves the address from addresses, then reapplies
    // the current type and validates. With a null id, the shown address is cleared by a post. An
    // id of length 0 leaves both secondaryAddress and the LiveData as they were.
    override fun selectAddressById(addressId: String?, model: ViewModel) {
        selectedAddressId = addressId
        applyDeliveryDate(model, null)
        // setDelivery, called below, sets this same LiveData to null right after.
        availableSlotsByDays.value = emptyList()
        when {
            addressId != null -> {
                if (addressId.length > 0) {
                    // Only the loadAddresses list is searched, so an id that exists only in
                    // addressOptions resolves to null.
                    val addressAdapterModel = addresses
                        ?.firstOrNull { it.id == addressId }
                    setSecondaryAddress(addressAdapterModel)
                    // postValue delivers on the main thread later, unlike the synchronous
                    // availableSlotsByDays.value above, so readers in this call may still see the old
                    // address.
                    selectedAddressLiveData.postValue(addressAdapterModel)
                }
            }
            else -> selectedAddressLiveData.postValue(null)
        }
        // Reapplies whatever type is currently selected. Callers that change shippingTypeState do
        // so before calling here, since this line reads cartEventsFlow.value.
        setDelivery(model, cartEventsFlow.value)
        // setDelivery has already launched its own validation for some types, so validation can
        // run more than once for one selection.
        validateDelivery(model)
    }

    // Only the field is written; observers of selectedAddressLiveData are not notified.
    override fun setSecondaryAddress(address: AddressAdapterModel?) {
        secondaryAddress = address
        Timber.d("addressAdapterModel $address")
    }

    // Picks an address (and, without deliverable products, a delivery type) automatically;
    // returns whether an address was selected.
    override fun autoSelectShipping(model: ViewModel): Boolean {
        // Carts with deliverable products take the default address, or else the first one, and
        // keep the current type.
        val hasDeliverable = hasDeliverableProducts()

        if (hasDeliverable) {
            val defaultAddress = addresses.firstOrNull { it.isDefault }
            if (defaultAddress != null) {
                selectAddressById(defaultAddress.id, model)
                return true
            }
            val firstAddress = addresses.firstOrNull()
            if (firstAddress != null) {
                selectAddressById(firstAddress.id, model)
                return true
            }
            return false
        }

        // A cart that already has shipping is left as it is.
        if (cartContentRepository.hasShipping()) return false

        // Only continue when an available courier option exists
        val courierOption = deliveryOptions.value
            ?.firstOrNull { it.type == ShippingEntity.Type.COURIER && it.isAvailable }
        // With no courier option, or an unavailable one, nothing is chosen, even for express.
        if (courierOption == null) return false

        // Only a default address goes through the type-specific branches below.
        val preferredAddress = addresses.firstOrNull { it.isDefault }

        if (preferredAddress != null) {
            if (isExpressSelected()) {
                // Express takes the default address when it lies in an express area, and otherwise
                // the first address that does.
                if (isAddressInServiceArea(preferredAddress)) {
                    // The type is set before selectAddressById, which passes
                    // cartEventsFlow.value on to setDelivery.
                    shippingTypeState.value = ShippingEntity.Type.EXPRESS
                    selectAddressById(preferredAddress.id, model)
                    return true
                }
                // Try other addresses for express
                val addressInZone = addresses.firstOrNull { isAddressInServiceArea(it) }
                // For example, with express selected, a default address outside every area and a
                // second address inside one, the second address is selected with EXPRESS.
                if (addressInZone != null) {
                    shippingTypeState.value = ShippingEntity.Type.EXPRESS
                    selectAddressById(addressInZone.id, model)
                    return true
                }
            } else if (cartEventsFlow.value != ShippingEntity.Type.FAST_DELIVERY) {
                // Use preferred address with courier
                shippingTypeState.value = ShippingEntity.Type.COURIER
                // Any current type other than express and fast delivery switches to COURIER with
                // the default address.
                selectAddressById(preferredAddress.id, model)
                return true
            } else {
                // Fast delivery uses the same express areas through isAddressInServiceArea.
                if (isAddressInServiceArea(preferredAddress)) {
                    shippingTypeState.value = ShippingEntity.Type.FAST_DELIVERY
                    selectAddressById(preferredAddress.id, model)
                    return true
                }
                // Try other addresses for fast delivery
                val addressInZone = addresses.firstOrNull { isAddressInServiceArea(it) }
                if (addressInZone != null) {
                    shippingTypeState.value = ShippingEntity.Type.FAST_DELIVERY
                    selectAddressById(addressInZone.id, model)
                    return true
                }
            }
        }

        // Fallback: try to find address that supports express
        if (isExpressSelected()) {
            // Reached when there is no default address, or when none of the addresses lies in an
            // area.
            val addressInZone = addresses.firstOrNull { isAddressInServiceArea(it) }
            if (addressInZone != null) {
                shippingTypeState.value = ShippingEntity.Type.EXPRESS
                selectAddressById(addressInZone.id, model)
                return true
            }
            return false
        }

        // Try fast delivery
        if (cartEventsFlow.value == ShippingEntity.Type.FAST_DELIVERY) {
            // Fast delivery without a default address takes the first address in an area, or none.
            val addressInZone = addresses.firstOrNull { isAddressInServiceArea(it) }
            if (addressInZone != null) {
                shippingTypeState.value = ShippingEntity.Type.FAST_DELIVERY
                selectAddressById(addressInZone.id, model)
                return true
            }
            return false
        }

        // Last resort: use any available address with courier
        val anyAddress = addresses.firstOrNull()
        // Any other type falls back to courier with the first address.
        if (anyAddress != null) {
            shippingTypeState.value = ShippingEntity.Type.COURIER
            selectAddressById(anyAddress.id, model)
            return true
        }

        return false
    }


    // Sets the type, clears the day's slots, applies the type's date, deselects an express address
    // outside the areas, and writes the type into the cart's shipping. It then recalculates the
    // cart in a launched coroutine, so callers continue before that recalculation finishes.
    fun setDelivery(viewModel: ViewModel, type: ShippingEntity.Type) {
        if (emitDeliveryType) {
            // Launched separately, so this emit can run after the rest of the method. Collectors
            // then run checkUserData.
            viewModel.viewModelScope.launch {
                deliveryFlow.emit(type)
            }
        }
        shippingTypeState.value = type
        deliveryType = type
        // Any type change drops the slots of the previously chosen day.
        pickupPoints.value = null
        when (type) {
            ShippingEntity.Type.EXPRESS -> applyDeliveryDate(viewModel, null)
            // Pickup takes its date from the selected store's available entry. Express, courier
            // and shop pass null, which clears both the date and the slot.
            ShippingEntity.Type.PICKUP -> applyDeliveryDate(viewModel, selectedStore.value?.availableType?.date)
            ShippingEntity.Type.COURIER -> applyDeliveryDate(viewModel, null)
            ShippingEntity.Type.SHOP -> applyDeliveryDate(viewModel, null)
            // Fast delivery keeps the current date and slot, and only validates.
            ShippingEntity.Type.FAST_DELIVERY -> validateDelivery(viewModel)
        }
        if (isExpressSelected()) {
            // The address is matched either by the stored id or by the shown LiveData's id.
            val addressId = addresses.firstOrNull { it.id == selectedAddressId || it.id == selectedAddressLiveData.value?.id }
            if (addressId != null && !isAddressInServiceArea(addressId)) {
                selectedAddressId = null
                setSecondaryAddress(null)
                selectedAddressLiveData.value = null
            }
        }
        val cartContentEntity = getCartContent()
        // Without shipping, a new entity is created that carries only the type and the service
        // label.
        if (cartContentEntity?.shipping == null) {
            cartContentRepository.setShipping(
                ShippingEntity(
                    type = type.value,
                    deliveryService = findDeliveryLabel(type)
                )
            )
        } else {
            // The existing shipping is copied so its other fields survive; only type and
            // deliveryService are replaced.
            val shipping = getCartContent()?.shipping
                ?.copy(type = type.value, deliveryService = findDeliveryLabel(type))
            cartContentRepository.setShipping(shipping)
        }
        // Recalculates the cart with the new shipping and publishes the result
        viewModel.viewModelScope.launch {
            // The cart flow is checked, but the recalculation starts from a fresh fetch of the
            // cart content.
            if (getCartContent() == null) {
                return@launch
            }
            val cartResult = cartContentRepository.getCartContent()
            // A failed load or calculation shows its error; cartLiveData keeps its last value.
            if (cartResult !is ApiResult.Success) {
                if (cartResult is ApiResult.Failure.HttpError) showError(cartResult)
                return@launch
            }
            // The server recalculates the cart from the checkout info built from the fetched cart.
            val calculated = cartSource.applyCheckoutInfo(cartResult.data.toCheckoutInfo())
            if (calculated is ApiResult.Success) {
                val cart = calculated.data
                // The recalculated cart becomes the current one, and its calculation is also
                // copied onto the cart flow's value in place.
                CartContentEntity.setCurrent(cart)
                getCartContent()?.calculation = cart.calculation
                cartLiveData.value = Event(getCartContent())
            } else if (calculated is ApiResult.Failure.HttpError) {
                showError(calculated)
            }
        }
    }

    // Sets the date, drops the slot and, for carts with a service, a pending installation date
    // that falls before it. It then shows the slots for that day. For example, with installation
    // on day 3 and a delivery date of day 5, the installation date is cleared and the warning is
    // reset.
    fun applyDeliveryDate(viewModel: ViewModel, deliveryDate: Date?) {
        selectedDate = deliveryDate
        // Posted, so observers see the new date after this call returns.
        deliveryDateLiveData.postValue(deliveryDate)
        selectedSlot.value = null
        if (hasFlaggedProducts()) {
            val currentPendingDate = pendingDate
            if (currentPendingDate != null && deliveryDate != null && currentPendingDate < deliveryDate) {
                pendingDate = null
                pendingDateLiveData.value = null
                onAction()
                validateDelivery(viewModel)
            }
        }
        // A null date stops here, and the day's slots are left as they were.
        if (deliveryDate == null) {
            return
        }
        filterSlotsByDate(viewModel, deliveryDate)
    }

    // clearSelection runs first and can switch to courier and recalculate; only then is pickup
    // applied. An unknown id selects no store but still sets PICKUP.
    fun selectPickupStore(storeId: String?, viewModel: ViewModel) {
        clearSelection(viewModel)
        val store = stores.find { it.id == storeId }
        selectedStore.value = store
        setDelivery(viewModel, ShippingEntity.Type.PICKUP)
        // setDelivery has already applied this store's date. Applying it again here clears the
        // slot and filters the slots once more.
        applyDeliveryDate(viewModel, store?.availableType?.date)
        validateDelivery(viewModel)
    }

    // Missing messages are sent as empty strings, so the map always holds all four keys.
    private suspend fun emitFieldErrors(
        field: String,
        iinMessage: String? = null,
        firstnameMessage: String? = null,
        lastnameMessage: String? = null,
    ) {
        eventFlow.emit(
            ResultState.Error(
                hashMapOf(
                    "iinMessage" to (iinMessage ?: ""),
                    "firstnameMessage" to (firstnameMessage ?: ""),
                    "lastnameMessage" to (lastnameMessage ?: ""),
                    "field" to field
                )
            )
        )
    }

    private suspend fun showError(error: ApiResult.Failure.HttpError) {
        // Nothing is shown when no message can be parsed from the error.
        val message = error.parseErrorMessage()
        if (message != null) {
            snackBarController.showSnackBar(message, SnackBarType.ERROR)
        }
    }

    // Launches the completeness check. Non-courier types, when split delivery is off and the cart
    // has something to deliver, have their own rules. Courier, carts with nothing to deliver and
    // split delivery go through the full check, which emits COURIER whatever the chosen type is.
    fun validateDelivery(viewModel: ViewModel) {
        viewModel.viewModelScope.launch {
            // A null type also enters this branch and matches no case, so nothing is emitted.
            if (deliveryType != ShippingEntity.Type.COURIER && !canProceedWithDelivery() && confirmationLiveData.value != true) {
                when (deliveryType) {
                    ShippingEntity.Type.EXPRESS -> {
                        if (hasDeliveryAddress()) {
                            // Express needs only an address.
                            deliveryFlow.emit(ShippingEntity.Type.EXPRESS)
                        }
                    }
                    ShippingEntity.Type.PICKUP -> {
                        val hasPromotions = hasRegularPromotionItems
                        val hasName = hasReceiverName()
                        val id = selectedStore.value?.id
                        // A digital-only cart counts as having a store.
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
                // The full check needs regular promotion items, a receiver id, an address, a date
                // and, for services, an installation date.
                val hasPromotions = hasRegularPromotionItems
                val hasName = hasReceiverName()
                // canProceedWithDelivery is checked again here, even though hasDeliveryAddress
                // already accepts it.
                val hasAddress = hasDeliveryAddress() || canProceedWithDelivery()
                // A date is needed unless the cart allows delivery without one
                val hasDate = if (hasNonFlaggedProducts() || isDeliveryAllowed()) {
                    true
                } else if (availableSlots.isNotEmpty() && selectedDate != null && !selectedSlot.value?.value.isNullOrBlank()) {
                    // With slots loaded, both a date and a non-blank slot value are needed. For
                    // example, a chosen date with a blank slot value fails this case.
                    true
                } else if (availableSlots.isEmpty() && selectedDate != null) {
                    true
                } else {
                    // Otherwise a date counts as set only for carts with nothing to deliver, or
                    // when split delivery is on.
                    canProceedWithDelivery() || confirmationLiveData.value == true
                }
                // False only when the cart has a service and no installation date is set. A null
                // cart or null product list counts as true.
                val hasServiceDate = getCartContent()
                    ?.products
                    ?.any { it.isService }
                    ?.let { isService -> !(isService && pendingDate == null) } ?: true
                if (!hasPromotions || !hasName || !hasAddress || !hasDate || !hasServiceDate) {
                    return@launch
                }
                // The warning is reset before the emit.
                onAction()
                deliveryFlow.emit(ShippingEntity.Type.COURIER)
            }
        }
    }

    /**
     * The last step before ordering, reached with a complete form: the chosen receiver and payment
     * method go with the delivery to checkout (checkDeliveryInfo). The payment's phone is not part
     * of the delivery.
     */
    fun validateReceiver(viewModel: ViewModel, paymentMethodEntity: PaymentAdapterModelUi?, phone: String) {
        // The receiver is captured at this moment; checkDeliveryInfo fills it from the shown
        // receiver only when it is null.
        receiver = receiverLiveData.value
        // Installments are passed as null, so the installment part of preorder is given nothing.
        checkDeliveryInfo(viewModel, PaymentInfo(paymentMethodEntity?.code), null)
    }

    override fun setDeliveryWarning(warning: DeliveryWarning) {
        // The given warning replaces the current one directly.
        warningState.value = warning
    }

    // --- address ---

    // Validates the secondary address, saves it and reloads the address list on success.
    fun addLocation(viewModel: ViewModel) {
        // Saves the secondary address after validation, reloads the addresses with reset on
        // success, and emits the result on addressFlow.
        viewModel.viewModelScope.launch {
            // Without a secondary address nothing is emitted, so the form gets no result.
            val address = secondaryAddress ?: return@launch
            val addressEntity = toAddressEntity(address)

            // Field errors have already been emitted on addressFlow by validateAddress.
            if (!validateAddress(addressEntity, addressFlow)) return@launch

            val result = addAddressUseCase(addressEntity)
            if (result is ApiResult.Success) {
                deliveryTracker.onMerchantExpanded(merchantType)
                // The reload is launched with reset, so the last published address becomes
                // selected.
                loadMyAddresses(viewModel, true)
            }
            if (result is ApiResult.Failure.HttpError) {
                // Run as a child coroutine, so the result emit below does not wait for it.
                launch { AddLocationErrorAction(result, this@OnePageDeliveryDelegateImpl)() }
            }
            // Both success and failure are emitted, mapped through toResult.
            addressFlow.emit(result.toResult())
        }
    }

    // --- delivery block ---

    fun hasDeliverableProducts(): Boolean {
        // A null cart or null product list gives false.
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        // Only the first fresh product matters; any() stops scanning once one is found.
        return products.any { product ->
            productIsAirbaFreshUseCase.isAirbaFresh(product)
        }
    }

    // True when any product has type "service"; a null cart or null product list gives false.
    fun hasFlaggedProducts(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        return products.any { product ->
            product.isService
        }
    }

    // True when every product is digital and not a gift card, and there are no regular promotion
    // items. An empty product list passes the all check, so an empty cart gives true.
    fun isDeliveryAllowed(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        val allDigitalNonGift = products.all { product ->
            product.isDigital && !(product.isGiftCard ?: false)
        }

        if (!allDigitalNonGift) return false

        return !hasRegularPromotionItems
    }

    // True when every product is digital, online-only or a service, and there are no regular
    // promotion items. An empty product list also gives true.
    fun canProceedWithDelivery(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        val allExtraProductsAllowed = products.all { product ->
            product.isDigital || product.isOnlineOnly || product.isService
        }

        if (!allExtraProductsAllowed) return false

        return !hasRegularPromotionItems
    }

    // Despite its name, true when every product is a service; an empty product list gives true.
    fun hasNonFlaggedProducts(): Boolean {
        val cartContent = getCartContent() ?: return false
        val products = cartContent.products ?: return false

        return products.all { it.isService }
    }

    // Missing coordinates give false. Otherwise the point is tested against each cached express
    // area in turn.
    fun isAddressInServiceArea(address: AddressAdapterModel): Boolean {
        val lat = address.geo?.latitude ?: return false
        val lng = address.geo?.longitude ?: return false

        // A hit in any one area polygon is enough; an empty area list (no express areas loaded)
        // makes every address fall outside.
        for (areaPoints in cachedAddresses) {
            // The point is rebuilt for each area; the coordinates do not change between areas.
            val point = GeoPoint(lat, lng)
            if (deliveryValidator.isPointInPolygon(areaPoints, point)) {
                return true
            }
        }

        return false
    }

    // In one launched coroutine: writes the cart items, makes sure an address is saved, resolves
    // the receiver, date and type, builds the shipping and receiver on the router's cart, and
    // updates the checkout manager's items. It then recalculates the cart and saves the result as
    // the current cart. A failed fetch or recalculation stops silently.
    fun checkDeliveryInfo(
        viewModel: ViewModel,
        paymentInfo: PaymentInfo?,
        installmentsStr: String?
    ) {
        viewModel.viewModelScope.launch {
            // With split delivery, each group becomes one entry. Its slot is the first chosen slot
            // across all its days, and its date is the first chosen day's date.
            if (confirmationLiveData.value == true) {
                cartContentRepository.setCartItems(
                    deliveryGroupsLiveData.value?.map { group ->
                        ShippingDetails(
                            products = group.products?.map {
                                CartProductItem(
                                    it.sku,
                                    it.response?.quantity
                                )
                            },
                            productQuantity = group.products?.size,
                            shippingTime = group.delivery.flatMap { it.slots }.filter { it.isChosen }
                                .map { it.slot }.firstOrNull()?.value,
                            slot = group.delivery.flatMap { it.slots }.filter { it.isChosen }
                                .map { it.slot }.firstOrNull()?.label,
                            date = group.delivery.firstOrNull { it.isChosen }?.date,
                            type = Type.COURIER.value
                        )
                    } ?: emptyList()
                )
            } else {
                // Without split delivery, a single entry carries every cart product and its
                // quantity.
                cartContentRepository.setCartItems(
                    listOf(
                        ShippingDetails(
                            products = getCartContent()?.products?.map {
                                CartProductItem(
                                    it.sku,
                                    it.quantity
                                )
                            }
                        )
                    )
                )
            }

            // addLocation launches its own coroutine, so the save is not awaited before the
            // shipping is built.
            if (addressOptions.value.isNullOrEmpty()) {
                addLocation(viewModel)
            }
            if (receiver == null) {
                receiver = receiverLiveData2.value?.copy(
                    email = deliveryEmail
                )
            }
            // For express, the installation date replaces the delivery date.
            if (isExpressSelected()) {
                selectedDate = pendingDate
            }
            // The services' address: the secondary address when hasPendingSlot is set, else the
            // primary one.
            val activeAddr = when {
                hasPendingSlot -> secondaryAddress
                else -> primaryAddress
            }
            // The delivery address: the primary address for express, and the secondary address for
            // every other type.
            val expressAddr = if (isExpressSelected()) primaryAddress else secondaryAddress
            val activeReceiver = receiver
            // Service carts and carts with split groups are always sent as COURIER. For example, a
            // chosen EXPRESS with a service product is sent as COURIER with its slot.
            val activeDeliveryType = when {
                hasFlaggedProducts() || hasDeliveryOptions() -> Type.COURIER
                else -> deliveryType ?: Type.PICKUP
            }
            var deliveryDate = selectedDate
            var timeSlot = selectedSlot2.value
            var shopGuid = selectedStore2.value?.id
            val courierComment = comment
            val requestedDate = pendingDate
            val menuType = deliveryType?.let { findDeliveryLabel(it) }
            // The router's cart is modified from here on, not the cart flow read by
            // getCartContent.
            val cartContent = router.cartContent

            val allServices = cartContent?.products?.filter {
                it.type == "service"
            } ?: emptyList()
            // Services also come from each promotion's result products.
            val promoServices = cartContent?.promotions?.mapNotNull {
                it.result?.products
            }?.flatten()?.filter {
                it.type == "service"
            } ?: emptyList()
            cartContent?.comment = courierComment
            // The pickup store model matched by the selected store's id in stores.
            val guid = stores.find { it.id == shopGuid }


            router.checkoutRepository.clearAgreement()
            val promotions = promoServices + allServices
            // True when any selected product is a digital set; it forces the digital address.
            val hasSet =
                cartContent?.getSelectedProducts()?.any { it.isDigitalSet() } ?: false
            val selectedIds = hasSet


            // Without a chosen date, the current time is sent.
            cartContent?.shipping = ShippingEntity(
                date = deliveryDate ?: Date(),
                delivery = when {
                    activeDeliveryType == Type.COURIER ||
                            activeDeliveryType == Type.EXPRESS ||
                            activeDeliveryType == Type.FAST_DELIVERY -> {
                        DeliveryEntity(
                            address = AddressEntity(
                                apartment = expressAddr?.flat ?: "",
                                city = expressAddr?.city,
                                floor = expressAddr?.floor ?: "0",
                                location = expressAddr?.geo,
                                house = expressAddr?.house,
                                street = expressAddr?.street ?: ""
                            ),
                            date = deliveryDate?.formatIso8601()
                        )
                    }

                    else -> {
                        // Pickup uses the store's city, location and address, plus its city id and
                        // point id.
                        DeliveryEntity(
                            address = AddressEntity(
                                city = guid?.cityName,
                                location = guid?.geoEntity,
                                street = guid?.address
                            ),
                            pickupAddress = PickupAddress(
                                cityId = guid?.cityId,
                                pointId = guid?.guid
                            )
                        )
                    }
                },
                // Sets with digital products always need the e-mail address
                digitalAddress = if (
                    selectedIds ||
                    activeDeliveryType == Type.COURIER ||
                    activeDeliveryType == Type.SHOP
                ) {
                    // The e-mail goes as the digital address for sets, courier and shop.
                    DigitalAddress(deliveryEmail)
                } else {
                    null
                },
                pickup = CheckoutFactory.createPickup(activeDeliveryType, guid),
                servicesAddresses = CheckoutFactory.createServicesAddresses(
                    activeAddr,
                    ArrayList(promotions),
                    requestedDate
                ),
                type = activeDeliveryType.value,
                slot = if (
                    activeDeliveryType == Type.EXPRESS ||
                    activeDeliveryType == Type.FAST_DELIVERY ||
                    timeSlot == null
                ) {
                    // Express, fast delivery and a missing slot send no slot label or time.
                    null
                } else {
                    timeSlot.label
                },
                shippingTime = if (
                    activeDeliveryType == Type.EXPRESS ||
                    activeDeliveryType == Type.FAST_DELIVERY ||
                    timeSlot == null
                ) {
                    null
                } else {
                    timeSlot.value
                },
                shippingTimeLabel = timeSlot?.label,
                deliveryService = menuType
            )

            // The items already held by the checkout manager are copied with the new delivery
            // details.
            val items = router.checkoutManager
            // A single item also gets the date, type, pickup, slot and product count. With several
            // items, each keeps its own date and slot and gets only the address, digital address
            // and services.
            if (items.getCartItems().size == 1) {
                val executeDate = deliveryDate ?: Date()
                items.setCartItems(items.getCartItems().map {
                    it.copy(
                        date = executeDate,
                        delivery = AddressEntity(
                            apartment = expressAddr?.flat,
                            city = expressAddr?.city,
                            floor = expressAddr?.floor,
                            location = expressAddr?.geo,
                            house = expressAddr?.house,
                            street = expressAddr?.street
                        ),
                        digitalAddressRequest = if (
                            activeDeliveryType == Type.COURIER ||
                            activeDeliveryType == Type.SHOP
                        ) {
                            DigitalAddress(deliveryEmail)
                        } else {
                            null
                        },
                        pickup = CheckoutFactory.createPickup(activeDeliveryType, guid),
                        productQuantity = cartContent?.products?.size,
                        servicesAddresses = CheckoutFactory.createServicesAddresses(
                            activeAddr,
                            ArrayList(promotions),
                            requestedDate
                        ),
                        shippingTime = if (
                            activeDeliveryType == Type.EXPRESS ||
                            activeDeliveryType == Type.FAST_DELIVERY ||
                            timeSlot == null
                        ) {
                            null
                        } else {
                            timeSlot.value
                        },
                        slot = if (
                            activeDeliveryType == Type.EXPRESS ||
                            activeDeliveryType == Type.FAST_DELIVERY ||
                            timeSlot == null
                        ) {
                            null
                        } else {
                            timeSlot.label
                        },
                        type = activeDeliveryType.value
                    )
                })
            } else {
                items.setCartItems(
                    items.getCartItems().map {
                        it.copy(
                            delivery = AddressEntity(
                                apartment = expressAddr?.flat,
                                city = expressAddr?.city,
                                floor = expressAddr?.floor,
                                location = expressAddr?.geo,
                                house = expressAddr?.house,
                                street = expressAddr?.street
                            ),
                            digitalAddressRequest = if (
                                activeDeliveryType == Type.COURIER ||
                                activeDeliveryType == Type.SHOP
                            ) {
                                DigitalAddress(deliveryEmail)
                            } else {
                                null
                            },
                            servicesAddresses = CheckoutFactory.createServicesAddresses(
                                activeAddr,
                                ArrayList(promotions),
                                requestedDate
                            )
                        )
                    }
                )
            }

            // A blank receiver e-mail falls back to deliveryEmail. phones always holds one entry,
            // which is empty when there is no phone.
            cartContent?.receiver = Receiver(
                firstName = activeReceiver?.title,
                email = activeReceiver?.email.takeUnless { it.isNullOrBlank() }
                    ?: deliveryEmail,
                phone = activeReceiver?.phone,
                phones = arrayListOf(activeReceiver?.phone.orEmpty())
            )

            // The shipping and receiver are handed to the checkout manager before the cart is
            // recalculated.
            router.checkoutManager.setShipping(cartContent?.shipping)
            router.checkoutManager.setReceiver(cartContent?.receiver)
            val result = cartContentRepository.getCartContent()
            // A failed fetch stops here without showing an error.
            if (result !is ApiResult.Success) return@launch
            (result as ApiResult.Success).value.toCheckoutInfo().let {
                val date = cartSource.applyCheckoutInfo(it)

                // A failed recalculation also stops silently, unlike in setDelivery.
                if (!(date is ApiResult.Success<*>)) {
                    return@launch
                }
                val address = (date as ApiResult.Success).value
                when {
                    shouldSaveCart -> {
                        // The initial payment is only kept for installment loans
                        val preorder = if (
                            paymentInfo?.methodCode == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
                        ) {
                            // Only the loan-initial-payment method takes the installments; every
                            // other method gives 0, so preorder is false for them.
                            AppUtils.toIntOrZero(
                                installmentsStr?.toIntOrNull()
                            )
                        } else {
                            0
                        }
                        val updatedCart = address.copy(preorder = preorder > 0)
                        // The recalculated cart, with preorder set, becomes the current cart.
                        CartContentEntity.setCurrent(updatedCart)
                        // Cleared on the cart just set as current, so the next order starts
                        // without an id.
                        updatedCart.newOrderId = null
                        // Publishes the cart flow's current value, not updatedCart itself.
                        syncCartState()
                        // The customer's data saved, the validation event places the order.
                        checkUserData()
                    }
                }
            }
        }
    }

    // Keeps the slots whose date has the same month index and day of month; the year is not
    // compared. Dates that do not parse are skipped, and every slot starts unchosen.
    fun filterSlotsByDate(viewModel: ViewModel, deliveryTime: Date) {
        val filtered = availableSlots.filter {
            val d = it.date.parseIsoDate()
            d != null && d.monthIndex() == deliveryTime.monthIndex() &&
                    d.dayOfMonth() == deliveryTime.dayOfMonth()
        }
        val slotsForDay = filtered
            .flatMap { it.slots }
            .map { SelectableSlot(slot = it, isChosen = false) }

        // Posted, so the day's slots arrive after the validation below has been launched.
        availableSlotsByDays.postValue(slotsForDay)
        validateDelivery(viewModel)
    }

    // Without a delivery value the pending address has to pass validation first.
    suspend fun isDeliveryValid(): Boolean {
        // Only while no delivery address value exists is the shown address validated; otherwise it
        // passes.
        if (deliveryAddressLiveData.value == null) {
            // This reads selectedAddressLiveData through its alias; no shown address gives false.
            val address = pendingStoreSelection.value ?: return false
            return validateAddress(toAddressEntity(address), addressFlow)
        }
        return true
    }

    // Deletes the address opened for editing. A selected one is unselected, and the list is then
    // cleared or reloaded depending on the published count.
    fun deleteLocation(viewModel: ViewModel) {
        viewModel.viewModelScope.launch {

            val address = addressToDelete.value ?: return@launch
            // A blank id deletes nothing.
            val id = address.id.ifBlank { null } ?: return@launch

            when (val result = addressRemover.deleteAddress(id)) {
                is ApiResult.Success -> {
                    // Compared with the stored id, not with the shown LiveData.
                    val wasSelected = id == selectedAddressId

                    if (wasSelected) {
                        selectedAddressId = null
                        selectedAddressLiveData.value = null
                    }

                    // 2. Проверяем количество адресов

                    val count = addressOptions.value?.size ?: 0

                    // The count is taken from the list published before the delete, so 1 means the
                    // last address is now gone. A count of 0 does nothing more.
                    if (count == 1) {
                        // Был только один адрес — обнуляем всё
                        addressesLiveData.value = emptyList()
                        // The null id posts a null address, reapplies the current type and
                        // validates.
                        selectAddressById(null, viewModel)
                    } else if (count > 1) {
                        // Адресов больше одного — обновляем список
                        loadMyAddresses(viewModel, false)
                    }

                }

                is ApiResult.Failure.HttpError -> showError(result)

                else -> Unit
            }
        }
    }

    // Validates the edited address, then emits Loading, updates it, reloads on success and emits
    // the result. Validation errors, the loading state and the result all go to eventFlow.
    fun editAddress(viewModel: ViewModel) {
        viewModel.viewModelScope.launch {

            val content = editingAddress.value ?: return@launch
            val address = toAddressEntity(content)

            // Validation failures are emitted on eventFlow, not on addressFlow as in addLocation.
            if (!validateAddress(address, eventFlow)) return@launch

            // Loading is emitted only after validation has passed.
            eventFlow.emit(ResultState.Loading(null))

            val result = addressEditor.updateAddress(address)

            if (result is ApiResult.Success) {
                // Reloaded without reset, so the current selection is kept.
                loadMyAddresses(viewModel, false)
            }

            if (result is ApiResult.Failure.HttpError) {
                val msg = result.parseErrorMessage()
                if (msg != null) {
                    snackBarController.showSnackBar(
                        text = msg,
                        type = SnackBarType.ERROR
                    )
                }
            }

            // Emitted for success and failure alike, after any snack bar.
            eventFlow.emit(result.toResult())
        }
    }

    fun getCartContent(): CartContentEntity? {
        // Read anew on every call, so checks built on it reflect the cart as it is now.
        return cartContentRepository.getCartFlow().value
    }


    // A warning raised or cleared by a promotion or a delivery change; without a payload the
    // default warning replaces the one shown.
    override fun onAction(payload: DeliveryWarning) {
        // The payload replaces the current warning directly.
        warningState.value = payload
    }

    // Split delivery groups were offered for the cart.
    private fun hasDeliveryOptions(): Boolean = !deliveryGroupsLiveData.value.isNullOrEmpty()

    // Publishes the cart as it now stands, as a change of shipping does.
    private fun syncCartState() {
        // Wrapped in a new Event each time, carrying the cart flow's current value.
        cartLiveData.value = Event(getCartContent())
    }

    // Holds the single-field error helper and its map keys.
    private companion object {
        // Emits an error for a single form field as a field/message map.
        suspend fun FlowCollector<ResultState<Unit>>.emitFieldError(field: String, message: String?) {
            // The map uses "field" and "message", unlike emitFieldErrors' four keys. As an
            // extension on FlowCollector, it works with any of the result flows.
            emit(ResultState.Error(mapOf(KEY_FIELD to field, KEY_MESSAGE to message.orEmpty())))
        }

        const val KEY_FIELD = "field"
        const val KEY_MESSAGE = "message"
    }

    // --- the one-page page's own (OnePageCheckoutFragment) ---

    /** The blocks' asks for the page's screens: the pickup stores, the receivers, the saved addresses. */
    val openStores = MutableLiveData<events.Event<Unit>>()
    val openReceivers = MutableLiveData<events.Event<Unit>>()
    val openAddresses = MutableLiveData<events.Event<Unit>>()

    /** The services' installation date picker, asked for with the first date's id. */
    val secondDeliveryTime = MutableLiveData<String?>()

    /** The city has to be chosen again (the page opens the city sheet). */
    val changeCityEvents = MutableSharedFlow<Unit>()

    /** The courier map's answer (CHECKOUT_COURIER_MAP_ACTIVITY): its "SELECTED_ADDRESS_ID" is selected. */
    val courierMapResult = object : MutableLiveData<Bundle>() {
        // LiveData.postValue ends in setValue on the main thread, so posted bundles are caught
        // here as well.
        override fun setValue(value: Bundle?) {
            super.setValue(value)
            // Only the id is stored; the address is selected on the next address load or
            // selection.
            value?.getString("SELECTED_ADDRESS_ID")?.let { selectedAddressId = it }
        }
    }

    /** The comment handed to the comment field once (onSheetShown), then taken as applied. */
    val commentEvent = MutableLiveData<events.Event<String>>()

    /** The pickup store asked for by the page's arguments or chosen on the stores' screen, selected on each load of the stores. */
    var selectedStoreId: String? = null

    // These properties are aliases of existing views and states under the names the page uses.
    val errorMessage: LiveData<Event<String>> get() = errorMessagesView
    val isAirbaFresh: Boolean get() = merchantType == MerchantType.AIRBA_FRESH
    val merchant: MerchantType get() = merchantType
    val expressDeliverySettings: LiveData<List<DeliveryOption>> get() = deliveryOptions
    val selectedReceiver: LiveData<ReceiverAdapterModel?> get() = receiverLiveData2
    val selectedDeliveryDate: LiveData<Date?> get() = deliveryDateView

    /** The days the cart's services can't be installed on (the installation calendar), for the pickers. */
    val unavailableDays: List<Calendar> get() = installationDates.map { day -> Calendar.getInstance().apply { time = day } }

    /** The installation's date range: the pickup's period when known, else from tomorrow for a month. */
    val installationPeriod: DeliveryPeriod? get() = pickupInfo
    // Tomorrow at the current time of day, computed again on each read.
    val installationMinDate: Date get() = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time
    // One month from now at the current time of day.
    val installationMaxDate: Date get() = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time

    /** The store [id] is selected (the stores are loaded first). */
    fun loadStore(id: String, viewModel: ViewModel) {
        // Running both calls in one coroutine makes the stores load before the store is selected.
        // If loadStores returns early, the store list stays as it was.
        viewModel.viewModelScope.launch {
            loadStores()
            selectPickupStore(id, viewModel)
        }
    }

    fun onCommentApplied() {
        // Only the stored comment is cleared.
        comment = null
    }

    /** The courier's delivery date picked in the date picker. */
    fun selectDeliveryDate(year: Int, month: Int, dayOfMonth: Int) {
        // Calendar months start at 0 and the current time of day is kept. Unlike
        // applyDeliveryDate, the slot and the day's slots are not changed.
        selectedDate = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time
        deliveryDateLiveData.value = selectedDate
    }

    /** The services' installation date picked in its picker. */
    fun selectInstallationDate(date: Date) {
        // Only the date and its display are set; validation does not run.
        pendingDate = date
        pendingDateLiveData.value = date
    }

    /** The pickup store, the saved address chosen on their screens, by the ids they answer. */
    fun onStoreSelected(bundle: Bundle) {
        bundle.getString("SELECTED_STORE_ID")?.let { id ->
            // kept as the stored store id: the page's next load (its return from the stores' screen) picks it again
            selectedStoreId = id
            // A store that is not in the loaded list leaves the current store selection unchanged.
            stores.find { it.id == id }?.let { selectedStore.value = it }
        }
    }

    fun onAddressSelected(bundle: Bundle) {
        // Only the id is stored, as with courierMapResult.
        bundle.getString("SELECTED_ADDRESS_ID")?.let { selectedAddressId = it }
    }

    /** A new address: it is the one selected next time the addresses load. */
    fun onAddressCreated(bundle: Bundle) {
        // The selection takes effect on the next load through selectedAddressId.
        bundle.getString("SELECTED_ADDRESS_ID")?.let { selectedAddressId = it }
    }

    // --- the page's delivery block (delivery/DeliveryBlockContainer, DeliveryTypes) ---

    /** The split-delivery switch (one order per delivery group); null until the customer sets it. */
    val splitDeliveryEnabledState = MutableLiveData<Boolean?>()
    // A read-only view of the switch.
    val splitDeliveryEnabled: LiveData<Boolean?> = splitDeliveryEnabledState

    /** The checkout's choices kept for the order: split delivery sends one shipping per group (checkDeliveryInfo). */
    val checkoutPreferences = CheckoutPreferences()

    // Writes the split choice into confirmationLiveData, which validateDelivery and
    // checkDeliveryInfo read.
    inner class CheckoutPreferences {
        // The cast works because confirmationLiveData was created as a MutableLiveData.
        fun setSplitDelivery(enabled: Boolean) {
            (confirmationLiveData as MutableLiveData<Boolean>).value = enabled
        }
    }

    /** The delivery group whose dates were tapped, from its first to its last date. */
    var selectedSplitRange: SplitDeliveryRange? = null

    /** The courier's slots asked for the city (a group's, or the whole cart's), and the page's slots picker. */
    val splitSlotsEvent = MutableLiveData<events.Event<String>>()
    // Like splitSlotsEvent, it carries a String payload inside a page event.
    val slotsEvent = MutableLiveData<events.Event<String>>()
    val openSlots = MutableLiveData<events.Event<Unit>>()

    fun openDeliverySlots() {
        // PageEvent is the events.Event import under another name, the same type the open events
        // hold.
        openSlots.value = PageEvent(Unit)
    }

    // Exposes the mutable groups LiveData itself, so writes made through it change the groups read
    // by checkDeliveryInfo.
    val deliveryGroupsState: MutableLiveData<List<DeliveryGroupProducts>> get() = deliveryGroupsLiveData

    /** The courier map's answer for the address form; the form's field errors (street, house, flat, floor), an edit's its own. */
    val addressArguments: Flow<Bundle?> get() = courierMapResult.asFlow()
    val addressEditState: Flow<ResultState<Unit>> get() = addressErrors
    val saveAddressLoading: Flow<ResultState<Unit>> get() = events
    // The same flow as addressArguments.
    val deliveryLoadingFlow get() = addressArguments

    /** Saves the edited address (editingAddress) at the store. */
    fun saveAddress(viewModel: ViewModel) = editAddress(viewModel)
    // The same flow as addressEditState, so both receive addLocation's and isDeliveryValid's
    // emissions.
    val createNewAddressState: Flow<ResultState<Unit>> get() = addressErrors
    // Collecting this runs checkUserData once for each emitted type.
    val deliveryTypeChosen: Flow<Unit> get() = unitFlow

    /** The fast delivery's days (first to last) as its option offers them. */
    val fastDeliveryInfo: LiveData<DeliveryTimeResponse?> = deliveryOptions.map { options ->
        options.filterIsInstance<DeliveryOption.FastDelivery>().firstOrNull()
            ?.let { DeliveryTimeResponse(it.deliveryTime.first, it.deliveryTime.second) }
    }

    /** The fast delivery's first day and price; the courier's and the pickup's earliest dates. */
    val fastDeliveryDate: LiveData<NullableIntPair?> = deliveryOptions.map { options ->
        options.filterIsInstance<DeliveryOption.FastDelivery>().firstOrNull()?.deliveryTime
    }
    // The first fast-delivery option's cost, or null without one.
    val fastDeliveryPrice: LiveData<String?> = deliveryOptions.map { options ->
        options.filterIsInstance<DeliveryOption.FastDelivery>().firstOrNull()?.cost
    }
    // Follows the courier default date set by loadSlots.
    val courierDeliveryDate: LiveData<Date?> = selectedDateView.map { it.date }
    // Null when no earliest pickup entry was found.
    val pickupDeliveryDate: LiveData<Date?> = selectedAvailableDateView.map { it?.date }

    /** Nothing to deliver: the cart's products are all digital, online-only or services (the order goes as SHOP). */
    fun isDeliveryBlockHidden(): Boolean = canProceedWithDelivery()

    /** Only digital products (no gift cards), sent by e-mail. */
    fun isDigitalOnly(): Boolean = isDeliveryAllowed()

    /** The cart's digital products are all gift cards: the gift cards' block stands for them. */
    fun hasDigitalBlock(): Boolean = getCartContent()?.products?.filter { it.isDigital }
        ?.let { digital -> digital.isNotEmpty() && digital.all { it.isGiftCard == true } } == true

    /** The delivery loaded again (types, slots, stores, addresses, groups) and the type chosen from it. */
    fun refreshDelivery(viewModel: ViewModel) {
        // Launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModel.viewModelScope.launch { loadAllData(this, viewModel) }
    }

    /** The services' installation: offered in the city, its products, the saved addresses, the chosen one, its date. */
    val installationEnabled: StateFlow<Boolean> get() = installationLoadingFlow
    // The same LiveData as serviceItems.
    val installationProducts: LiveData<List<ProductCC>> get() = serviceItems
    val installationAddresses: LiveData<List<AddressAdapterModel>> get() = addressOptions
    // Written by primaryAddress's setter on every assignment.
    val installationSelectionState = MutableLiveData<AddressAdapterModel?>()
    val installationAddress: LiveData<AddressAdapterModel?> get() = installationSelectionState
    var installationSelection: AddressAdapterModel?
        get() = primaryAddress
        set(value) {
            // Writing here goes through primaryAddress's setter, which also updates
            // installationSelectionState.
            primaryAddress = value
        }
    // The installation date, the same view that selectInstallationDate and applyDeliveryDate
    // update.
    val installationInfo: LiveData<Date?> get() = pendingDateView

    /** Installation at the delivery address (on) or at an address of its own. */
    var isInstallationOn: Boolean = false
    // A separate state for observers; isInstallationOn is a plain field that this class does not
    // sync with it.
    val installationOnState = MutableLiveData<Boolean?>()
    val installationOn: LiveData<Boolean?> get() = installationOnState

    /** The saved addresses; one is available for express when it lies in the express zones (else any is). */
    val savedAddresses: LiveData<List<AddressAdapterModel>> get() = addressOptions

    // Outside express every address is available. With express selected, only addresses inside a
    // cached area are, and none are before the areas load.
    fun isAddressAvailable(address: AddressAdapterModel): Boolean = !isExpressSelected() || isAddressInServiceArea(address)

    /** The saved address opened in the edit sheet. */
    fun startAddressEditing(address: AddressAdapterModel) {
        // deleteLocation and editAddress both act on this address, through editingAddress and its
        // addressToDelete alias.
        editingAddress.value = address
    }
}

// A product that is a service (installation and the like), delivered to the services' address.
private val ProductCC.isService: Boolean get() = type == "service"

// A product sold online only, paid before delivery.
private val ProductCC.isOnlineOnly: Boolean get() = onlyPrepayment == true
