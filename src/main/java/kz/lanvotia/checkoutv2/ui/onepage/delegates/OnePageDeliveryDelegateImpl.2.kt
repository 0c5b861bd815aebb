/*
 * Collects delivery data for a one-page checkout and publishes it for the screen to observe. It
 * reads the cart, asks repositories and use cases for delivery groups, delivery options,
 * installation dates and the user profile, and writes each result into its own LiveData or
 * StateFlow field. The suspend loaders are independent of each other, and the shown code does not
 * fix an order between them. Address fields set from outside (selectedAddressId, secondaryAddress)
 * decide whether checkout may continue. LiveData values are assigned with `value`, so the loaders
 * must resume on the main thread.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import analytics.CheckoutAnalytics
import android.content.Context
import androidx.lifecycle.MutableLiveData
import cart.CheckoutCart
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import config.ConfigProvider
import delivery.DeliveryDateRange
import delivery.DeliveryDateSlots
import delivery.DeliveryGroupProducts
import delivery.SelectableSlot
import app.profile.holder.PolygonUtils
import holder.ProfileDataHolder
import holder.ProfileRepositoryHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.toProductPLP
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import app.location.BoundaryPolygons
import location.CalendarDay
import app.location.DeliveryDependencies
import app.location.InstallationCalendarDependencies
import options.DeliveryOption
import payment.PaymentDataStoreHolder
import product.ProductIsFreshUseCase
import profile.ProfileRepository
import result.ApiResult
import state.StateFlow
import state.StateFlowHolder
import title.DeliveryTitle
import tracking.DeliveryTracker
import urls.ServiceUrls
import app.payment.model.CurrentUserEntity
import validation.DeliveryValidator
import java.util.Date
import timber.log.Timber

/**
 * Keeps checkout delivery state in mutable fields and exposes most of it as LiveData.
 * cartRepository and cartEventsFlow are lateinit, so reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class OnePageDeliveryDelegateImpl(
    private val productIsFreshUseCase: ProductIsFreshUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val deliveryDependencies: DeliveryDependencies,
    private val checkoutAnalytics: CheckoutAnalytics,
    private val profileDataHolder: ProfileDataHolder,
    private val profileRepositoryHolder: ProfileRepositoryHolder,
    private val deliverySlotsUseCase: DeliveryOptionsUseCase,
    private val profileRepository: ProfileRepository,
    private val deliveryValidator: DeliveryValidator,
    private val storeRepository: InstallationCalendarDependencies,
    private val paymentsSource: PaymentDataStoreHolder,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val cartContentRepository: CheckoutCart,
    private val editProfileUseCase: EditProfileUseCase,
    private val polygonUtils: PolygonUtils,
    private val boundaryPolygons: BoundaryPolygons,
    private val deliveryTracker: DeliveryTracker,
    private val configProvider: ConfigProvider,
    private val serviceUrls: ServiceUrls,
    private val context: Context,
) : PromotionActionListener {
    val isLoadingLiveData = MutableLiveData<Boolean>()

    val addressLiveData = MutableLiveData<AddressAdapterModel>()

    val deliveryGroupsLiveData = MutableLiveData<List<DeliveryGroupProducts>>()

    val deliveryDatesLiveData = MutableLiveData<DeliveryDateRange>()

    val deliveryTypesLiveData = MutableLiveData<List<DeliveryOption>>()

    val deliveryNoteLiveData = MutableLiveData<String>()
    val deliveryTitleLiveData = MutableLiveData<DeliveryTitle>()

    /**
     * A non-blank id is enough on its own for canProceedWithDelivery to return true, whatever
     * secondaryAddress holds.
     */
    var selectedAddressId: String? = null

    lateinit var cartRepository: StateFlowHolder

    lateinit var cartEventsFlow: StateFlow
    private var job: Job? = null

    private val cityState = MutableLiveData<Any>()
    private var receiver: ReceiverAdapterModel? = null
    private var comment: String? = null

    private var hasPendingSlot: Boolean = false
    /**
     * Null until installation dates are loaded once. Becomes true on success and false on an HTTP
     * error. Other failures leave it unchanged.
     */
    private val installationLoadingFlow = MutableStateFlow<Boolean?>(null)
    private var isCourierAllowed: Boolean = false
    private var secondaryAddress: AddressAdapterModel? = null
    val profilePhoneLiveData = MutableLiveData<String>()
    /**
     * Filled from the profile only while it is blank, so a value the user entered is never
     * overwritten by loadProfile.
     */
    var deliveryEmail: String = ""
    val firstNameLiveData = MutableLiveData<String>()
    val lastNameLiveData = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    private val deliveryLoadingFlow = MutableStateFlow<Boolean?>(null)
    /**
     * Replaced as a whole on each successful installation load and kept sorted by ascending date.
     */
    val installationDates = ArrayList<CalendarDay>()
    private var currentUser: CurrentUserEntity? = null
    private val cachedAddresses = ArrayList<AddressAdapterModel>()

    private val pickupEnabled: Boolean = false

    val deliveryLiveData = MutableLiveData<Any>()

    /**
     * Адрес считается заполненным, если он не требуется, выбран по id
     * или у него заполнены улица и дом
     */
    private fun canProceedWithDelivery(): Boolean =
        isAddressNotRequired() ||
            !selectedAddressId.isNullOrBlank() ||
            (!secondaryAddress?.street.isNullOrBlank() && !secondaryAddress?.house.isNullOrBlank())

    /**
     * Загружает группы доставки
     */
    private suspend fun getDeliveryGroups() {
        Timber.f("Get delivery groups for split delivery")

        val cart = cartContentRepository.cartFlow.value

        // Only promotions of type "product" add SKUs. A null cart or null promotions gives an
        // empty list.
        val promotionSkus = cart?.promotions
            ?.filter { it.type == "product" }
            ?.flatMap { it.products }
            ?.map { it.sku }
            ?: emptyList()

        // Drops "digital" and "guaranty" items, inactive items and items without a SKU. isActive
        // == null counts as inactive. For example, an active item, an item with isActive null and
        // a digital item leave one SKU.
        val productSkus = cartContentRepository.cartFlow.value
            ?.products
            ?.filter { it.type !in setOf("digital", "guaranty") && it.isActive == true }
            ?.mapNotNull { it.sku }
            ?: emptyList()

        val hasShipping = cartContentRepository.hasShipping()

        // The cart and promotion SKUs are concatenated as they are, so a SKU in both lists is sent
        // twice. A null result leaves both LiveData fields untouched. Each group's totalPrice sums
        // the product prices, with null or non-numeric prices counted as 0. For example, "1500"
        // and "abc" give "1500".
        configProvider
            .deliveryGroupsRepository
            .loadGroups(productSkus + promotionSkus, hasShipping)
            ?.let { groupsResult ->
                deliveryGroupsLiveData.value = groupsResult.groups.map { group ->
                    val totalPrice = group.products.sumOf { it.totalPrice?.toIntOrNull() ?: 0 }
                        .toString()
                    // A day is preselected only when the group has exactly one day, and a time
                    // slot only when its day has one slot. An unparseable date becomes the current
                    // time. The title is the product count in plural form.
                    DeliveryGroupProducts(
                        deliveryGroupId = group.groupIndex,
                        products = group.products.map {
                            it.toProductPLP(
                                context = context,
                                urls = serviceUrls
                            )
                        },
                        totalPrice = totalPrice,
                        deliveryDates = group.slots.map { day ->
                            DeliveryDateSlots(
                                isSelected = group.slots.size == 1,
                                dateOfSlot = day.date.parseIsoDate() ?: Date(),
                                timeSlots = day.slots.map { timeslot ->
                                    // Единственный слот дня выбирается сразу
                                    SelectableSlot(day.slots.size == 1, timeslot)
                                }
                            )
                        },
                        title = context.resources.getQuantityString(
                            R.plurals.number_of_products,
                            group.products.size,
                            group.products.size
                        )
                    )
                }
                // Set after the groups, and only when loadGroups returned a result.
                deliveryDatesLiveData.value =
                    DeliveryDateRange(maxDate = groupsResult.maxDate, minDate = groupsResult.minDate)
            }
    }

    /**
     * Загружает типы доставки
     */
    private suspend fun loadDeliveryTypes() {
        val paymentId = paymentsSource.dataStore.readPaymentId() ?: ""
        // True when any cart product is trade-in or the cart has shipping. A missing product list
        // counts as no trade-in.
        val hasDeliverable = (
            cartContent?.products
                ?.any { it.tradeIn == true }
                ?: false
            ) || cartContentRepository.hasShipping()
        // Replaces the previous options list completely.
        deliveryTypesLiveData.value = deliverySlotsUseCase.loadDeliveryOptions(
            paymentId = paymentId,
            hasDeliverable = hasDeliverable,
        )
        // Only the first Groups option is handled. Later ones are ignored.
        deliveryTypesLiveData.value
            ?.filterIsInstance<DeliveryOption.Groups>()
            ?.firstOrNull()
            ?.let { groups ->
                loadYandexGeos(groups)
            }
        // Only the first Info option sets the title and note. Without one, the earlier title and
        // note stay as they were.
        deliveryTypesLiveData.value
            ?.filterIsInstance<DeliveryOption.Info>()
            ?.firstOrNull()
            ?.let {
                deliveryTitleLiveData.value = it.title
                deliveryNoteLiveData.value = it.note
            }
    }

    private suspend fun loadInstallationDates() {
        Timber.b("loadInstallationDates")
        // Without flagged products nothing is loaded, so installationDates and
        // installationLoadingFlow keep their previous state.
        if (!hasFlaggedProducts()) return

        val result = storeRepository.installationCalendarRepository.loadInstallationDates()
        if (result is ApiResult.Success) {
            // The list is cleared before adding, so repeated loads do not pile up dates.
            installationDates.clear()
            installationDates.addAll(result.data)
            // Sorting is skipped for zero or one date, since neither needs ordering.
            if (installationDates.size > 1) {
                installationDates.sortWith { first, second ->
                    first.date.compareTo(second.date)
                }
            }
            installationLoadingFlow.value = true
        }
        // Only an HTTP error marks installation as unavailable and notifies. Other failure kinds
        // change nothing.
        if (result is ApiResult.Failure.HttpError) {
            installationLoadingFlow.value = false
            notifyInstallationUnavailable()
        }
    }

    private suspend fun loadProfile() {
        // On failure, currentUser and the name and phone fields keep their earlier values.
        val result = profileRepository.getProfile()
        if (result is ApiResult.Success) {
            val profile = result.data
            currentUser = profile
            // E-mail профиля подставляется, только если пользователь ещё не ввёл свой
            if (deliveryEmail.isBlank()) {
                currentUser?.email?.let { email -> deliveryEmail = email }
            }

            // Each successful load overwrites phone and names, even if they were already set.
            profilePhoneLiveData.value = profile.phone
            lastNameLiveData.value = profile.lastName
            firstNameLiveData.value = profile.firstName
        }
    }
}
