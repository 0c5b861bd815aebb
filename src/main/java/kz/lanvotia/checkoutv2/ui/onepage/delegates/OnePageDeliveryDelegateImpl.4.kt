/*
 * Implements the one-page checkout's delivery delegate. It picks the merchant type from the cart
 * contents, looks up delivery labels in the held delivery options, and checks an address form for
 * completeness and delivery-zone membership. Validation sends field-level errors into a shared
 * flow supplied by the caller and stops at the first failure, in the order street, house, zone,
 * flat, floor. Zone checks use either boundaries fetched from the address repository or the
 * polygons in cachedAddresses, depending on merchant type and express selection. The lateinit
 * holders throw UninitializedPropertyAccessException if read before they are assigned.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import analytics.CheckoutAnalytics
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shop.CartContentUpdater
import com.example.domain.AddressAdapterModel
import com.example.domain.usecase.AddressesUseCase
import config.ConfigProvider
import geo.GeoPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedProducts
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.models.SlotTime
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.models.AddressEntity
import network.StringResources
import options.DeliveryOption
import products.ProductIsAirbaFreshUseCase
import repository.AddressRepository
import repository.DeliveryRepository
import result.ApiResult
import result.Resource
import app.snackbar.SnackBarController
import urls.AppUrls
import zones.AddressEditor
import zones.AddressRemover
import zones.DeliveryValidator
import java.util.Date

class OnePageDeliveryDelegateImpl(
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val deliveryRepository: DeliveryRepository,
    private val checkoutAnalytics: CheckoutAnalytics,
    private val addressEditor: AddressEditor,
    private val addressRemover: AddressRemover,
    private val deliverySlotsUseCase: DeliveryOptionsUseCase,
    private val cartContentUpdater: CartContentUpdater,
    private val snackBarController: SnackBarController,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val deliveryValidator: DeliveryValidator,
    private val addressRepository: AddressRepository,
    private val stringResources: StringResources,
    private val configProvider: ConfigProvider,
    private val appUrls: AppUrls,
    private val context: Context
) : OnePageDeliveryDelegate {

    private var job: Job? = null

    private var selectedDate: Date? = null

    /**
     * Read by needsAddressSelection, where a known empty list counts as needing selection but a
     * null (never set) value does not.
     */
    private val availableAddresses = MutableLiveData<List<AddressAdapterModel>>()

    private lateinit var checkoutState: MutableLiveData<Any>
    private lateinit var slotState: StateFlow<Any?>
    private lateinit var errorMessage: MutableLiveData<String?>
    private lateinit var currentDate: Date
    private var pendingAirbaStart: String? = null
    private lateinit var eventFlow: MutableSharedFlow<Resource<Any>>
    private var deliveryOptions: MutableLiveData<List<DeliveryOption>> = MutableLiveData()
    private lateinit var cityErrors: MutableLiveData<Any>
    private var hasPendingSlot: Boolean = false
    private lateinit var stateFlow: MutableStateFlow<Any?>
    private var primaryAddress: AddressAdapterModel? = null
    private lateinit var deliveryLiveData: MutableLiveData<ReceiverAdapterModel>
    private lateinit var onSlotSelected: (ViewModel, SlotTime) -> Unit
    private lateinit var paymentsState: MutableLiveData<Any>

    /**
     * True only when a receiver model is present and its receiverId is neither null nor blank;
     * throws if deliveryLiveData was never assigned.
     */
    private fun hasReceiverName(): Boolean = deliveryLiveData.value?.receiverId.isNullOrBlank().not()

    private lateinit var cartRepository: StateFlow<Any?>
    private var receiver: ReceiverAdapterModel? = null
    /**
     * Each entry is one zone polygon; when the list is empty, any() is false, so every address
     * checked against it fails the zone test.
     */
    private val cachedAddresses = ArrayList<List<GeoPoint>>()
    private lateinit var addressErrors: StateFlow<Any?>

    /**
     * Recomputed on every read rather than cached, so it follows changes in the cart between
     * calls.
     */
    override val merchantType: MerchantType
        get() = if (hasDeliverableProducts()) {
            MerchantType.AIRBA_FRESH
        } else {
            MerchantType.LANVOTIA
        }

    /**
     * A promotion product counts only if its referenceProductSku matches a selected cart item's
     * sku; for example, a "regular" promo pointing at sku A gives true only while A is selected. A
     * null cart gives false.
     */
    val hasRegularPromotionItems: Boolean
        get() = cartContent?.promotions.orEmpty()
            .flatMap { it.products }
            .filter { promo -> cartContent?.getSelectedProducts().orEmpty().any { item -> item.sku == promo.referenceProductSku } }
            .any { it.type == "regular" }

    /**
     * Returns the label of the first option of the matching subclass; null when options are not
     * loaded, none match, or the type is neither express nor fast delivery.
     */
    fun findDeliveryLabel(type: ShippingEntity.Type): String? = when (type) {
        ShippingEntity.Type.EXPRESS -> {
            val deliveryOption = deliveryOptions.value?.filterIsInstance<DeliveryOption.Express>()?.firstOrNull()
            deliveryOption?.label
        }

        ShippingEntity.Type.FAST_DELIVERY -> {
            val deliveryOption = deliveryOptions.value?.filterIsInstance<DeliveryOption.FastDelivery>()?.firstOrNull()
            deliveryOption?.label
        }

        else -> null
    }

    /**
     * Checks run in order and the first true one wins: a pending slot, then a primary address with
     * both street and house, then a loaded but empty address list.
     */
    fun needsAddressSelection(): Boolean {
        if (hasPendingSlot) return true
        if (primaryAddress?.street.isNullOrBlank().not() && primaryAddress?.house.isNullOrBlank().not()) return true
        return availableAddresses.value?.isEmpty() == true
    }

    /**
     * Returns false at the first failing check after emitting exactly one error for it, so the
     * form shows one problem at a time.
     */
    suspend fun isAddressValid(address: AddressEntity, events: MutableSharedFlow<Resource<Any>>): Boolean {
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
            // An address with no coordinates cannot be placed in a zone, so it is reported against
            // the street field as out of zone.
            val location = address.location ?: run {
                events.emitFieldError("street", stringResources.getString(R.string.not_in_zone))
                return false
            }
            val point = GeoPoint(lat = location.lat, lng = location.lng)
            if (merchantType == MerchantType.AIRBA_FRESH) {
                // If the boundary request does not succeed, the zone check is skipped and
                // validation continues to flat and floor.
                val result = addressRepository.buildBoundaries()
                if (result is ApiResult.Success) {
                    // The polygon is built from the first point of each boundary entry.
                    val polygon = result.data!!.map { it.points.first() }
                    if (!deliveryValidator.isPointInPolygon(polygon, point)) {
                        events.emitFieldError("street", stringResources.getString(R.string.not_in_zone))
                        return false
                    }
                }
            } else if (!cachedAddresses.any { deliveryValidator.isPointInPolygon(it, point) }) {
                // The express path accepts the point if it lies in any cached polygon.
                events.emitFieldError("street", stringResources.getString(R.string.not_in_zone))
                return false
            }
        }

        // Flat and floor are checked only after the zone, so an out-of-zone error is reported
        // before these missing-field errors.
        if (address.flat.isNullOrBlank()) { events.emitFieldError("flat", stringResources.getString(R.string.required_field)); return false }
        if (address.floor.isNullOrBlank()) { events.emitFieldError("floor", stringResources.getString(R.string.required_field)); return false }
        return true
    }

    private companion object {
        // Emits an error for a single form field as a field/message map.
        suspend fun FlowCollector<Resource<Any>>.emitFieldError(field: String, message: String) {
            // The error payload is a two-entry map that pairs the field name with the message
            // under the keys below.
            emit(Resource.Error(mapOf(KEY_FIELD to field, KEY_MESSAGE to message)))
        }

        const val KEY_FIELD = "field"
        const val KEY_MESSAGE = "message"
    }
}
