package kz.lanvotia.checkoutv2.ui.onepage.delegates

import app.payment.model.CurrentUserEntity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bd0.ProfileRepository
import app.shop.GetCartContentUseCase
import app.profile.holder.CheckAddressInPolygonUseCase
import app.profile.holder.DeleteAddressUseCase
import app.profile.holder.EditAddressUseCase
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import e40.SplitDeliveryUseCase
import f50.DeliveryOption
import gf0.Event
import ix.LanvotiaUrls
import j10.ProductIsAirbaFreshUseCase
import app.map.MapFilterParams
import app.snackbar.AppManager
import app.cart.DeliveryAnalytics
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryTypeUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import delivery.slots.TimedEntry
import analytics3.NullableIntPair
import app.threading.newJob
import app.location.DeliveryZonesUseCase
import app.location.GetSlotsUseCase
import app.location.InstallationDatesUseCase
import app.checkout4.CreateOrUpdateDeliveryInfoUseCase
import app.checkout4.SetDeliveryInfoUseCase
import cart.CheckoutManager
import network.LanguageResources
import w4.BundleBuilder
import app.city.GetCityIdUseCase
import app.city.SelectedCityFlowUseCase
import delivery.DeliveryDateRange
import delivery.DeliveryGroupProducts
import delivery.DeliveryPeriod
import delivery.DeliveryWarning
import delivery.SelectableSlot
import java.util.ArrayList
import java.util.Date

internal class OnePageDeliveryDelegateImpl(
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val getSlotsUseCase: GetSlotsUseCase,
    private val appManager: AppManager,
    private val editAddressUseCase: EditAddressUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val deliveryTypeUseCase: DeliveryTypeUseCase,
    private val profileRepository: ProfileRepository,
    private val addAddressUseCase: AddAddressUseCase,
    private val setDeliveryInfoUseCase: SetDeliveryInfoUseCase,
    createOrUpdateDeliveryInfoUseCase: CreateOrUpdateDeliveryInfoUseCase,
    private val getCartContentUseCase: GetCartContentUseCase,
    private val installationDatesUseCase: InstallationDatesUseCase,
    private val getCityIdUseCase: GetCityIdUseCase,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val checkoutManager: CheckoutManager,
    private val editProfileUseCase: EditProfileUseCase,
    private val checkAddressInPolygonUseCase: CheckAddressInPolygonUseCase,
    private val deliveryZonesUseCase: DeliveryZonesUseCase,
    private val getExpressDeliveryGeoUseCase: GetExpressDeliveryGeoUseCase,
    private val languageResources: LanguageResources,
    private val receiversUseCase: ReceiversUseCase,
    private val deliveryAnalytics: DeliveryAnalytics,
    private val selectedCityFlowUseCase: SelectedCityFlowUseCase,
    private val splitDeliveryUseCase: SplitDeliveryUseCase,
    private val lanvotiaURLS: LanvotiaUrls,
    private val applicationContext: Context,
) : CheckoutDeliveryDelegate {

    override var deliveryType: ShippingEntity.Type? = null
    override var selectedDate: Date? = null
    override var receiver: ReceiverAdapterModel? = null
    override var comment: String? = null
    override var selectedAddressId: String? = null
    override var pickupInfo: DeliveryPeriod? = null
    override var pendingDate: Date? = null
    // Stays false until addresses are loaded; nothing in this class sets it.
    var addressesInitialized = false
    // Stays false until a slot is pending; nothing in this class sets it.
    var hasPendingSlot = false
    var currentUser: CurrentUserEntity? = null
    // Marked volatile so a write from one thread is seen by reads from others.
    @Volatile var receiverTracked = false
    var primaryAddress: AddressAdapterModel? = null
    var secondaryAddress: AddressAdapterModel? = null
    // Off by default; delivery changes are not collected until it is turned on.
    var collectDeliveryChanges = false

    private var job: JobSupport = newJob()
    private var currentDate: Date = Date()
    private var deliveryDateTo: Date = Date()
    // Copies the open-now filter so changes here do not alter the shared companion value.
    private val deliveryStateHolder: MapFilterParams = MapFilterParams.Companion.OPEN_NOW.copy()
    private var availableSlots: List<AvailableSlotsByDays> = emptyList()
    override val selectedAddressLiveData = MutableLiveData<AddressAdapterModel>()
    // Same instance as the selected-address LiveData, so a pending store selection and the
    // selected address always hold the same value.
    private val pendingStoreSelection = selectedAddressLiveData
    private val isLoading = MutableLiveData<Boolean>()
    override val isLoadingView: LiveData<Boolean> = isLoading
    // Always empty and never reassigned here.
    override val deliveryKey: String = ""
    // Always true; courier delivery is never turned off by this class.
    override val isCourierAllowed: Boolean = true
    private var stores: List<StoreAdapterModel> = emptyList()
    private var receivers: List<ReceiverAdapterModel> = emptyList()
    private val addressesLiveData = MutableLiveData<List<AddressAdapterModel>>()
    override val addressOptions: LiveData<List<AddressAdapterModel>> = addressesLiveData
    private var addresses: List<AddressAdapterModel> = emptyList()
    private val deliveryFlow = MutableSharedFlow<Any?>()
    // Each value emitted on the delivery flow runs the profile check once, so every trigger can
    // cause up to two profile edits and one validation event; nothing runs until this flow is
    // collected.
    private val unitFlow: Flow<Unit> = kotlinx.coroutines.flow.a_2.l(
        this.deliveryFlow.asSharedFlow()).map { checkUserData()
        }
    private val validationEventsLiveData = MutableLiveData<Event<Unit>>()
    override val validationEvents: LiveData<Event<Unit>> = validationEventsLiveData
    private val productsSource = MutableLiveData<List<ProductCC>>()
    override val products: LiveData<List<ProductCC>> = productsSource
    private val deliveryTypesLiveData = MutableLiveData<List<DeliveryOption>>()
    override val deliveryOptions: LiveData<List<DeliveryOption>> = deliveryTypesLiveData
    private val selectedAvailableDate = MutableLiveData<TimedEntry>()
    override val selectedAvailableDateView: LiveData<TimedEntry> = selectedAvailableDate
    private val selectedDateLive = MutableLiveData<TimedEntry>()
    override val selectedDateView: LiveData<TimedEntry> = selectedDateLive
    override var deliveryEmail: String = ""
    private val profileEmailLiveData = MutableLiveData<String>()
    override val profileEmail: LiveData<String> = profileEmailLiveData
    private val cartLiveData = MutableLiveData<Event<CartContentEntity>>()
    override val cartView: LiveData<Event<CartContentEntity>> = cartLiveData
    private val pickupStoresLive = MutableLiveData<List<StoreAdapterModel>>()
    override val storesLive: LiveData<List<StoreAdapterModel>> = pickupStoresLive
    private val installationDates = ArrayList<Date>()
    private val errorEvents = MutableLiveData<Event<String>>()
    override val errorEventsView: LiveData<Event<String>> = errorEvents
    // Starts as courier until a shipping type is chosen.
    private val shippingTypeState = MutableStateFlow(ShippingEntity.Type.COURIER)
    private val shippingTypeFlow: StateFlow<ShippingEntity.Type> =
        this.shippingTypeState.asStateFlow()
    private val selectedStore = MutableLiveData<StoreAdapterModel>()
    private val selectedStoreView: LiveData<StoreAdapterModel> = selectedStore
    private val deliveryAddressLiveData = MutableLiveData<AddressAdapterModel>()
    private val deliveryAddressView: LiveData<AddressAdapterModel> = deliveryAddressLiveData
    private val receiverLiveData = MutableLiveData<ReceiverAdapterModel>()
    override val receiverView: LiveData<ReceiverAdapterModel> = receiverLiveData
    private val pickupPoints = MutableLiveData<List<SelectableSlot>>()
    override val pickupPointsView: LiveData<List<SelectableSlot>> = pickupPoints
    private val deliveryDateLiveData = MutableLiveData<Date>()
    override val deliveryDateView: LiveData<Date> = deliveryDateLiveData
    private val pendingDateLiveData = MutableLiveData<Date>()
    override val pendingDateView: LiveData<Date> = pendingDateLiveData
    private val addressSelection = MutableLiveData<AddressAdapterModel>()
    private val addressSelectionView: LiveData<AddressAdapterModel> = addressSelection
    private val editingAddress = MutableLiveData<AddressAdapterModel>()
    // Same instance as the address being edited; setting one sets the other.
    private val addressToDelete = editingAddress
    private val mapErrors = MutableLiveData<String>()
    private val mapErrorsView: LiveData<String> = mapErrors
    private val selectedSlot = MutableLiveData<SlotTime>()
    private val selectedSlotView: LiveData<SlotTime> = selectedSlot
    // Starts true, so installation data counts as loading until it is first set to false.
    private val installationLoadingState = MutableStateFlow(true)
    private val installationLoadingFlow: StateFlow<Boolean> =
        this.installationLoadingState.asStateFlow()
    private val warningState = MutableStateFlow<DeliveryWarning>(DeliveryWarning.DefaultWarning)
    // Same state object as the warning state, not a read-only view, so writes through either name
    // are shared.
    private val warningFlow = warningState
    private val addressState = MutableSharedFlow<Any?>()
    private val addressEvents: SharedFlow<Any?> = this.addressState.asSharedFlow()
    override val cachedAddresses = ArrayList<AddressAdapterModel>()
    private val eventFlow = MutableSharedFlow<Any?>()
    private val events: SharedFlow<Any?> = this.eventFlow.asSharedFlow()
    private val addressFlow = MutableSharedFlow<Any?>()
    private val addressErrors: SharedFlow<Any?> = this.addressFlow.asSharedFlow()
    private val deliveryTitleLiveData = MutableLiveData<NullableIntPair>()
    private val deliveryTitleView: LiveData<NullableIntPair> = deliveryTitleLiveData
    private val cityState = MutableLiveData<String>()
    // Backed by the city state, so the note shows whatever city string was last set.
    private val deliveryNoteLiveData: LiveData<String> = cityState
    private val deliveryLoadingState = MutableStateFlow(BundleBuilder.create())
    // Same state object as the loading state; both names refer to one bundle holder.
    private val deliveryLoadingFlow = deliveryLoadingState

    // Stores the chosen slot, refreshes the delivery state and re-validates the screen.
    val setShippingTime: ViewModel.(SlotTime) -> Unit = { time ->
        selectedSlot.value = time
        updateDeliveryState()
        validateDelivery(this)
    }
    private val firstNameState = MutableLiveData<String>()
    private val firstName = firstNameState
    private val lastNameState = MutableLiveData<String>()
    private val lastName = lastNameState
    private val validationFlow = MutableSharedFlow<Any?>()
    private val cityErrors: SharedFlow<Any?> = validationFlow.asSharedFlow()
    // Starts with an empty list so observers get a non-null value before any groups load.
    private val deliveryGroupsLiveData = MutableLiveData<List<DeliveryGroupProducts>>(emptyList())
    override val deliveryGroupsView: LiveData<List<DeliveryGroupProducts>> =
        deliveryGroupsLiveData
    // Starts as null, which observers see as "no date range yet".
    private val deliveryDatesLiveData = MutableLiveData<DeliveryDateRange?>(null)
    override val deliveryDatesView: LiveData<DeliveryDateRange?> = deliveryDatesLiveData
    // Starts false so the loading indicator is hidden until work begins.
    private val isLoadingLiveData = MutableLiveData(false)
    override val isLoadingLiveView: LiveData<Boolean> = isLoadingLiveData
    private val errorMessages = MutableLiveData<Event<String>>()
    override val errorMessagesView: LiveData<Event<String>> = errorMessages

    // Saves a changed e-mail and a missing last name to the profile, then signals validation.
    private suspend fun checkUserData() {
        // Compares against the e-mail shown on screen, not the stored one; a null current user
        // counts as a mismatch whenever an e-mail is present, so the profile is updated then.
        if (currentUser?.email != profileEmail.value)
            // The two profile edits run one after the other in this suspend function, so the
            // last-name edit starts only after the e-mail edit returns.
            editProfileUseCase(
                CurrentUserEntity(email = profileEmail.value)
            )

        // Only fills a last name the profile lacks; an existing last name is never overwritten
        // from the form, and a null current user also takes this branch.
        if (currentUser?.lastname.isNullOrEmpty())
            editProfileUseCase(
                CurrentUserEntity(
                    lastname = lastName.value
                )
            )

        // Fires on every pass, whether or not either profile edit ran, so observers are told to
        // re-validate even when nothing changed.
        validationEventsLiveData.value = Event(Unit)
    }

}
