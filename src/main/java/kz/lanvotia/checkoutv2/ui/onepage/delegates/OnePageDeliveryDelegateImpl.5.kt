/*
 * Holds the delivery side of a one-page checkout as observable state and checks the receiver's
 * personal fields before checkout continues. The available options sit in deliveryOptions and the
 * chosen type in cartEventsFlow. The availability queries only read these. The three receiver
 * fields are iinState, checkoutState and firstNameState. isUserDataFilled checks them in a fixed
 * order, loads the matching messages from deliveryRepository2 and passes them on for display. It
 * returns false at the first failing case, or true when every check passes.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import addresses.AddressRemoverImpl
import analytics.CheckoutPreloadAnalyticsImpl
import androidx.lifecycle.MutableLiveData
import com.example.domain.usecase.AddressesUseCase
import app.core.UriUtils
import delivery.DeliveryPeriod
import freshness.ProductIsFreshUseCase
import java.util.Date
import javax.inject.Inject
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import location.DeliveryDependenciesImpl
import network.StringResources
import options.DeliveryOption
import stateholders.DeliveryTypeHolder
import stateholders.StateHolder

internal class OnePageDeliveryDelegateImpl @Inject constructor(
    private val pickupPointsUseCase: PickupPointsUseCase,
    private val addressesUseCase: AddressesUseCase,
    private val deliveryRepository: DeliveryDependenciesImpl,
    private val checkoutAnalytics: CheckoutPreloadAnalyticsImpl,
    private val addressRemover: AddressRemoverImpl,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val deliveryRepository2: StringResources,
    private val productIsFreshUseCase: ProductIsFreshUseCase
) : OnePageDeliveryDelegate {

    private lateinit var currentDate: Date
    private lateinit var deliveryDateTo: Date

    override val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    override val isCourierAllowed = false

    private lateinit var receivers: List<ReceiverAdapterModel>

    override val deliveryOptions = MutableLiveData<List<DeliveryOption>>()
    override val iinState = MutableLiveData<String>()
    override val cartEventsFlow: DeliveryTypeHolder = DeliveryTypeHolder()

    override val addressState: StateHolder = StateHolder()
    override val cityState = MutableLiveData<String>()
    override val firstNameState = MutableLiveData<String>()
    override val checkoutState = MutableLiveData<String>()
    override val cityErrors: StateHolder = StateHolder()
    override var selectedAddressId: String? = null

    override var pickupInfo: DeliveryPeriod? = null

    /**
     * Returns true only when a COURIER option exists and is marked unavailable. A null option
     * list, or a list with no courier entry, leaves the chain null, and the comparison with true
     * turns that into false.
     */
    override fun isCourierUnavailable(): Boolean {
        return deliveryOptions.value?.find {
            it.type == ShippingEntity.Type.COURIER
        }?.let { !it.isAvailable } == true
    }

    /**
     * A null selectedType compares unequal, so nothing selected counts as not express.
     */
    override fun isExpressSelected(): Boolean {
        return cartEventsFlow.selectedType.value == ShippingEntity.Type.EXPRESS
    }

    /**
     * Follows the same rule as isCourierUnavailable, applied to the EXPRESS option.
     */
    override fun isExpressUnavailable(): Boolean {
        return deliveryOptions.value?.find {
            it.type == ShippingEntity.Type.EXPRESS
        }?.let { !it.isAvailable } == true
    }


    /**
     * The combined cases must come before the single-field ones. For example, an empty IIN and
     * last name with a filled first name stops at the "userLnameIin" check and reports both
     * messages, instead of stopping at the lone IIN check below. Both null and "" count as empty.
     */
    override suspend fun isUserDataFilled(): Boolean {
        // Если все поля пустые, вывести ошибки для всех полей
        if (iinState.value.isNullOrEmpty() && checkoutState.value.isNullOrEmpty() && firstNameState.value.isNullOrEmpty()) {
            val iinError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_iin
            )
            val fnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.enter_fname
            )
            val lnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_lname
            )
            // Only the all-empty case goes through emitValidationErrors. Every later case uses
            // showFieldErrors with its own fieldName key.
            emitValidationErrors(
                fieldName = "all",
                iinError = iinError,
                fnameError = fnameError,
                lnameError = lnameError
            )
            return false
        }

        // Reached with at least one of the three fields filled, so each pair check here fires only
        // when the third field of the trio is present.
        if (iinState.value.isNullOrEmpty() && checkoutState.value.isNullOrEmpty()) {
            val iinError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_iin
            )
            val lnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_lname
            )
            showFieldErrors(
                fieldName = "userLnameIin",
                iinError = iinError,
                lnameError = lnameError
            )
            return false
        }

        if (iinState.value.isNullOrEmpty() && firstNameState.value.isNullOrEmpty()) {
            val iinError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_iin
            )
            val fnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.enter_fname
            )
            showFieldErrors(
                fieldName = "userFnameIin",
                iinError = iinError,
                fnameError = fnameError
            )
            return false
        }

        if (checkoutState.value.isNullOrEmpty() && firstNameState.value.isNullOrEmpty()) {
            val fnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.enter_fname
            )
            val lnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_lname
            )
            showFieldErrors(
                fieldName = "userName",
                fnameError = fnameError,
                lnameError = lnameError
            )
            return false
        }

        if (iinState.value.isNullOrEmpty()) {
            val iinError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_iin
            )
            showFieldErrors(
                fieldName = "iin",
                iinError = iinError
            )
            return false
        }

        // Reached only with a non-empty IIN. A value that isValidNumber rejects gets the wrong_iin
        // message under the same "iin" key. This check comes before the name checks, so an invalid
        // IIN with an empty last name reports only the IIN problem.
        if (!UriUtils.isValidNumber(iinState.value, true)) {
            val iinError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.wrong_iin
            )
            showFieldErrors(
                fieldName = "iin",
                iinError = iinError
            )
            return false
        }

        // By this point the IIN is present and valid, and at most one name field can still be
        // empty, because the pair cases have already returned.
        if (checkoutState.value.isNullOrEmpty()) {
            val lnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.pre_payment_lname
            )
            showFieldErrors(
                fieldName = "lname",
                lnameError = lnameError
            )
            return false
        }

        if (firstNameState.value.isNullOrEmpty()) {
            val fnameError = deliveryRepository2.getString(
                kz.lanvotia.mobile.R.string.enter_fname
            )
            showFieldErrors(
                fieldName = "fname",
                fnameError = fnameError
            )
            return false
        }

        // Reached only when all three fields are non-empty and the IIN has passed the format
        // check.
        return true
    }

}
