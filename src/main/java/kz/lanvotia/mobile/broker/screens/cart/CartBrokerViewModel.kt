/*
 * Loads the retail basket for a chosen payment type, publishes it to the screen as a Cart
 * resource, and turns that stored basket, the user's profile and the saved phone into a
 * card-payment order. loadRetailCart must succeed before initCardOrder is called, because only a
 * successful load sets retailBasket, which initCardOrder reads. Without it, initCardOrder returns
 * an unknown-error failure. Results reach the UI through cartState and through promoCodeAvailable,
 * which checkPromoCodeAvailable fills from a remote-config flag.
 */
package kz.lanvotia.mobile.broker.screens.cart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.BrokerRetailOrderResponse
import kz.lanvotia.mobile.broker.model.RetailBasket
import kz.lanvotia.mobile.broker.screens.PaymentType
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import result.ApiResult
import app.core.AppPreferences
import app.network.api.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import broker.service.BrokerOrderRepository
import broker.service.BrokerRepository
import timber.log.Timber
import config.remoteConfig
import config.remoteConfigValue
import broker.cart.nav.toCart
import valuetypes.Phone11Digits
import valuetypes.toPhone10Digits
import app.tasks6.await
import app.city.CityDataStoreHolder

class CartBrokerViewModel(
    context: Context,
    private val orderRepository: BrokerOrderRepository,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val brokerRepository: BrokerRepository,
    private val getProfileUseCase: GetProfileUseCase,
) : ViewModel() {
    /**
     * Holds the latest load outcome. It is written from viewModelScope, which runs on the main
     * thread, so a direct value assignment is used rather than postValue.
     */
    val cartState = MutableLiveData<Resource<Cart>>()

    /**
     * Last successfully loaded basket. It stays null until loadRetailCart succeeds, and later
     * failed loads do not clear it.
     */
    var retailBasket: RetailBasket? = null
    val sessionStorage = AppPreferences(context)

    /**
     * Starts false, so promo codes count as unavailable until the remote flag has been read.
     */
    private val promoCodeAvailableState = MutableStateFlow(false)
    val promoCodeAvailable: StateFlow<Boolean> = promoCodeAvailableState.asStateFlow()

    /**
     * Fetches the profile first. Each non-success profile result is rebuilt as the same failure
     * kind so that it fits this method's return type. The order is sent only when the profile
     * loads and a basket is stored.
     */
    suspend fun initCardOrder(): ApiResult<BrokerRetailOrderResponse?> {
        val apiProfile = getProfileUseCase()
        when (apiProfile) {
            is ApiResult.Success -> {
                val profile = apiProfile.data!!
                retailBasket
                    ?.let { basket ->
                        val userPhone = sessionStorage.getUserPhone()?.let { Phone11Digits(it) }

                        val customerFirstName = profile.firstname.orEmpty()
                        val customerLastName = profile.lastname.orEmpty()
                        val customerMiddleName = profile.patronymic.orEmpty()

                        // Contact and customer get the 10-digit form, while checkId at the order
                        // level gets the 11-digit value.
                        val customerPhone = userPhone?.toPhone10Digits().orEmpty()
                        val customerEmail = profile.email.orEmpty()

                        val orderContact = BrokerRetailOrder.Customer.Contact(
                            email = customerEmail,
                            mobileNumber = customerPhone,
                        )

                        val customer = BrokerRetailOrder.Customer(
                            contact = orderContact,
                            firstName = customerFirstName,
                            lastName = customerLastName,
                            middleName = customerMiddleName,
                            phoneNumber = customerPhone,
                        )
                        // A missing basket amount becomes 0 for both amount and paymentAmount, and
                        // no bonus is applied. cityId falls back to an empty string when no city
                        // is stored.
                        val order = BrokerRetailOrder(
                            amount = basket.amount ?: 0,
                            basket = basket,
                            checkId = userPhone?.value.orEmpty(),
                            cityId = getCityIdUseCase() ?: "",
                            customer = customer,
                            paymentTypeCode = "onevision_card_payment",
                            bonus = BrokerRetailOrder.Bonus(0),
                            paymentAmount = basket.amount ?: 0,
                            redirectUrl = "https://www.shop.example/checkout?source=result&status=success",
                            failureUrl = "https://www.shop.example/checkout?source=result&status=failure",
                        )
                        // This returns from initCardOrder from inside the let lambda, so the run
                        // branch executes only when retailBasket is null.
                        return orderRepository.createRetailOrder(order)
                    }
                    ?: run {
                        Timber.d("no prepared data (basket is null)")
                        return ApiResult.Failure.UnknownError(message = "basket is not set")
                    }
            }

            is ApiResult.Failure.HttpError -> {
                return ApiResult.Failure.HttpError(
                    message = apiProfile.message,
                    errorInfo = apiProfile.errorInfo,
                )
            }


            is ApiResult.Failure.NetworkError -> {
                return ApiResult.Failure.NetworkError(
                    error = apiProfile.error,
                    field = apiProfile.field,
                    errorInfo = apiProfile.errorInfo,
                )
            }


            is ApiResult.Failure.Canceled -> {
                return ApiResult.Failure.Canceled
            }


            is ApiResult.Failure.UnknownError -> {
                return ApiResult.Failure.UnknownError(
                    message = apiProfile.message,
                )
            }


            is ApiResult.Empty -> {
                return ApiResult.Empty
            }

        }
    }

    /**
     * Always forces a reload. Broker payment passes no cid, and Card passes its type as cid. The
     * returned Job lets the caller cancel the load.
     */
    fun loadRetailCart(paymentType: PaymentType) =
        viewModelScope.launch {
            try {
                val broker = when (paymentType) {
                    PaymentType.Broker -> {
                        brokerRepository.getRetailBasket(
                            forceReload = true,
                            cid = null,
                        )
                    }

                    is PaymentType.Card -> {
                        brokerRepository.getRetailBasket(
                            forceReload = true,
                            cid = paymentType.type,
                        )
                    }
                }
                // A non-null basket without errorCode counts as success and is stored. An
                // errorCode above 300 gives an error whose message is the code, so 404 yields the
                // message "404". A null basket, or a code of 300 or below such as 200, gives the
                // generic error text.
                val cart = when {
                    broker?.errorCode == null && broker != null -> {
                        retailBasket = broker
                        Resource(
                            status = Status.SUCCESS,
                            data = broker.toCart(),
                            message = null,
                            null
                        )
                    }

                    broker?.errorCode != null && broker.errorCode?.let { it > 300 } == true -> Resource(
                        status = Status.ERROR,
                        data = null,
                        message = broker.errorCode.toString(),
                        null
                    )

                    else -> Resource(
                        status = Status.ERROR,
                        data = null,
                        message = "Что-то пошло не так...",
                        null
                    )
                }
                cartState.value = cart
            } catch (e: Exception) {
                println(e)
                // Any exception from the repository call or the mapping is reported as the same
                // generic error.
                cartState.value = Resource(
                    status = Status.ERROR,
                    data = null,
                    message = "Что-то пошло не так...",
                    null
                )
            }
        }

    /**
     * The two steps are guarded separately. If fetch-and-activate fails, the coroutine stops and
     * the flag keeps its previous value. A failure while reading the key is logged and also leaves
     * the flag unchanged.
     */
    fun checkPromoCodeAvailable() =
        viewModelScope.launch {
            try {
                remoteConfig().fetchAndActivate().await()
            } catch (e: Throwable) {
                Timber.e(e, "Error fetching remote config")
                return@launch
            }
            try {
                // Reads the boolean key from the activated config and publishes it.
                val result = remoteConfigValue(remoteConfig(), "offline_promocode_available")
                    .asBoolean()
                promoCodeAvailableState.value = result
            } catch (e: Throwable) {
                Timber.e(e, "Error fetching remote config")
            }
        }
}
