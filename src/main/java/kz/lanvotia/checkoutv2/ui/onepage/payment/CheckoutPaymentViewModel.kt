/*
 * Drives the payment step of checkout: it builds an order request from the current cart, submits
 * it, then follows that order's details stream. Failures to create the order go to a snackbar and
 * to the error LiveData. Each successful details value feeds one-time purchase analytics, a
 * delayed eventReported emission and, only when the caller passed a non-null flag, the order
 * LiveData. Starting a new details collection cancels the previous one, so at most one runs at a
 * time.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CheckoutCart
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.analytics.PurchaseAnalytics
import kz.lanvotia.mobile.domain.CreateOrderUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import app.order.models.OrderDetailsEntity
import app.orders.data.OrderDetailsCacheHolder
import org.json.JSONException
import org.json.JSONObject
import app.analytics.purchase.PurchaseTracker
import result.ApiResult
import app.snackbar.SnackBarController
import timber.log.Timber

class CheckoutPaymentViewModel(
    private val createOrderUseCase: CreateOrderUseCase,
    private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val getOrderDetailsUseCase: OrderDetailsCacheHolder,
    private val addPaymentInfoAnalytics: PurchaseTracker,
    private val purchaseAnalytics: PurchaseAnalytics,

    private val appManager: SnackBarController,
    private val checkoutManager: CheckoutCart
) : ViewModel() {

    private val _order = MutableLiveData<Event<OrderEntity?>>()
    val order: LiveData<Event<OrderEntity?>> = _order

    private val _eventReported = MutableLiveData<Event<OrderDetailsEntity?>>()
    val eventReported: LiveData<Event<OrderDetailsEntity?>> = _eventReported

    private val _error = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    /**
     * Guards the order analytics so they are sent once per ViewModel instance, however many times
     * the details flow emits.
     */
    @Volatile
    private var isPaymentInfoSent = false

    /**
     * Holds the running details collection so a later getOrderStatus call can cancel it before
     * starting another.
     */
    @Volatile
    private var orderStatusJob: Job? = null

    /**
     * The flag is set only after both tracking calls return, so if either throws, the analytics
     * are tried again on the next emission.
     */
    private suspend fun paymentMethodsAnalytics(orderEntity: OrderEntity?) {
        if (isPaymentInfoSent || orderEntity == null) return
        purchaseAnalytics.sendOrderInfo(orderEntity)
        addPaymentInfoAnalytics.trackOrderPayment(orderEntity)
        isPaymentInfoSent = true
    }

    fun getOrderStatus(id: String, b24apply: Boolean?) {
        // Cancelling first stops an older order's stream from still posting results after a new
        // order id is requested.
        orderStatusJob?.cancel()
        orderStatusJob = viewModelScope.launch {
            getOrderDetailsUseCase.orderDetailsRepository.getOrderFlow(id, true)
                .collect { result ->
                    if (result is ApiResult.Success) {
                        val orderStatus = result.value
                        paymentMethodsAnalytics(orderStatus?.order)
                        // Runs in a separate coroutine so the 500 ms delay in reportEvent does not
                        // hold up collection of later emissions.
                        viewModelScope.launch {
                            reportEvent(orderStatus)
                        }
                        // Only the presence of b24apply is checked, not its value, so passing
                        // false still posts the order.
                        if (b24apply != null) {
                            _order.value = Event(orderStatus?.order)
                        }
                    }
                }
        }.apply { start() }
    }

    /**
     * Does nothing when there is no current cart.
     */
    fun createOrder() {
        viewModelScope.launch {
            CartContentEntity.current?.let { cartContentEntity ->
                val cartContentWithMarketing = checkoutManager.run {
                    cartContentEntity.toCheckoutInfo(
                        preorder = isPromoApplied(),
                        marketingUnitsAsString = MarketingUnitsAsString(
                            getMarketingUnits()?.giftcards?.mapNotNull { it.operationId },
                            null
                        ),
                        isSplitDelivery = isCheckoutReady(),
                        shippingGroups = getCartItems()
                    ).copy(shipping = getShipping())
                }
                // Failures other than HTTP errors fall through to the else branch and are ignored.
                when (val result = createOrderUseCase.invoke(cartContentWithMarketing, null)) {
                    is ApiResult.Failure.HttpError -> {
                        // Uses the "description" field of a JSON error body, falling back to the
                        // result message when the body is missing, is not JSON, or lacks that
                        // field.
                        val errorMessage = result.errorInfo.errorBody?.let {
                            try {
                                JSONObject(it).getString("description")
                            } catch (e: JSONException) {
                                Timber.e(e)
                                null
                            }
                        } ?: result.message
                        viewModelScope.launch {
                            appManager.showSnackBar(errorMessage, SnackBarType.ERROR)
                        }
                        // A null message becomes an empty string here, so the error event is
                        // posted in every HTTP-error case.
                        _error.value = Event(errorMessage.orEmpty())
                    }
                    is ApiResult.Success -> {
                        // Passing null means this collection never posts to order; it only drives
                        // the analytics and eventReported.
                        getOrderStatus(result.value, null)
                    }
                    else -> Unit
                }
            }
        }
    }

    fun sendAddPaymentInfo() {
        viewModelScope.launch {
            CartContentEntity.current?.let {
                addPaymentInfoAnalytics.trackCartPayment(
                    it,
                    Payment.Type.CREDIT.value
                )
            }
        }
    }

    /**
     * Returns without emitting when the selected city cannot be loaded, so eventReported then gets
     * nothing for this emission.
     */
    private suspend fun reportEvent(orderDetails: OrderDetailsEntity?) {
        val city = when (val result = getSelectedCityUseCase.invoke()) {
            is ApiResult.Success -> result.value
            else -> return
        }
        Timber.d(" _eventReported.value = $orderDetails")
        delay(500)
        _eventReported.value = Event(orderDetails)
    }
}
