/*
 * Drives the checkout result screen. It asks the order service for an order's status, starts
 * payment through a gateway, completes order actions, merges a guest cart and sends purchase
 * analytics. Most calls launch in viewModelScope and report a Resource that is SUCCESS or ERROR.
 * One-shot calls return their own LiveData, while status checks write into the shared orderStatus,
 * which orderResult mirrors without its loading states. ResultConfirmation reads that same
 * orderStatus, so it acts only after a status answer or setOrder has stored an order, while
 * getOrder reports separately through orderEvent.
 */
package kz.lanvotia.mobile.screens.checkout.profile.viewmodels

import app.analytics.purchase.PurchaseTracker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import config.ApiEnvironment as BuildEnvironment
import core.SharedPrefManager
import events.Event
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.cart.data.models.order.StatusOrderResponse
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.analytics.PurchaseAnalytics
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.domain.UpdateReesProfileUseCase
import kz.lanvotia.mobile.model.checkout.order.DelegatedOrderStatusRequest
import kz.lanvotia.mobile.model.data.BasketRepository
import app.order.mapping.toOrderEntity
import app.network.api.BasketApi
import app.network.api.Resource

class CheckoutActivityViewModel(
    context: Context,
    private val basket: BasketRepository,
    private val purchaseAnalytics: PurchaseAnalytics,
    private val addPaymentInfoAnalytics: PurchaseTracker,
    private val updateReesProfileUseCase: UpdateReesProfileUseCase,
    private val api: BasketApi,
    private val sessionManager: SessionManager
) : ViewModel() {

    private var flag = false

    private val sharedPrefManager: SharedPrefManager by lazy {
        SharedPrefManager(context)
    }

    val orderStatus = MutableLiveData<Resource<OrderEntity>>()
    val orderEvent = MutableLiveData<Event<Resource<OrderEntity>>>()
    /**
     * Starts with the cart held in CartContentEntity.current when one is set; otherwise it has no
     * value until something sets it.
     */
    val cartLiveData = MutableLiveData<CartContentEntity>().apply {
        CartContentEntity.current?.let { value = it }
    }
    /**
     * This is the same LiveData object, not a copy, so a value set through either name reaches
     * observers of both.
     */
    val cartContent = cartLiveData

    /**
     * Each call returns a fresh LiveData that gets one value once the request ends, with no
     * loading state first. A null response counts as an error, and its message is then null.
     */
    fun completeOrderAction(token: String, orderId: String, actionId: String) = MutableLiveData<Resource<Unit>>().apply {
        viewModelScope.launch {
            val response = api.request("oms/api/v3/orders", accessToken = token, body = listOf(orderId, actionId))

            value = if (response != null && response.isSuccessful) {
                Resource(Status.SUCCESS, Unit, null, null)
            } else {
                Resource(Status.ERROR, null, response?.message, null)
            }
        }
    }

    fun getOrder(token: String, orderId: String, guestToken: String?) {
        viewModelScope.launch {
            orderEvent.value = Event(Resource.loading())

            // Without a guest token only the order id is sent as the body; with one, the id is
            // paired with a DelegatedOrderStatusRequest carrying that token.
            val response = if (guestToken == null) {
                api.request("oms/api/v3/orders", accessToken = token, body = orderId)
            } else {
                api.request("oms/api/v3/orders", accessToken = token, body = listOf(orderId, DelegatedOrderStatusRequest(guestToken)))
            }

            val responseResource: Resource<OrderEntity> = if (response != null && response.isSuccessful) {
                // The body of a successful response is read as a StatusOrderResponse, and its
                // order is mapped to an OrderEntity.
                Resource(Status.SUCCESS, (response.body as StatusOrderResponse).order.toOrderEntity(), null, null)
            } else {
                Resource(Status.ERROR, null, response?.message, null)
            }

            orderEvent.value = Event(responseResource)
        }
    }

    /**
     * The liveData block runs once the result is first observed and emits the merge result a
     * single time.
     */
    fun mergeGuestCart(): LiveData<Resource<Cart>> = liveData {
        val r = basket.mergeGuestToProfile()
        emit(r)
    }

    fun paygateStartPaymentProcess(token: String, orderId: String): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            viewModelScope.launch {
                // Production or test payment gateway host
                val url = (if (BuildEnvironment.isProduction) "https://paygate-api.shop.example/api/v1"
                else "https://paygate-api-test.shop.example/api/v1") +
                        "/paygate-order-service/payment-order/start-payment-process"

                // The order id goes out with an "OMS_" prefix, so order 42 is sent as "OMS_42".
                // The full url uses the production host only when BuildEnvironment.isProduction is
                // true.
                val response = api.makeRequest("api/v1/paygate-order-service/payment-order/start-payment-process",
                    url,
                    token,
                    "OMS_$orderId"
                )

                value = if (response != null && response.isSuccessful) {
                    Resource(Status.SUCCESS, Unit, null, null)
                } else {
                    Resource(Status.ERROR, null, response?.message, null)
                }

            }
        }
    }

    fun refreshOrderStatus(token: String?, orderId: String, guestToken: String?) {
        viewModelScope.launch {
            // A null token is replaced by the session's access token before the request, which
            // lets ResultConfirmation.reload call this without one.
            val finalToken = token ?: sessionManager.fetchAccessToken()
            viewModelScope.launch {
                // Observers of orderStatus see this loading value, but orderResult drops it and
                // waits for the answer.
                orderStatus.value = Resource.loading()

                val response = if (guestToken == null) {
                    api.request("status oms/api/v3/orders", accessToken = finalToken, body = orderId)
                } else {
                    api.request("oms/api/v3/orders", accessToken = finalToken, body = listOf(orderId, DelegatedOrderStatusRequest(guestToken)))
                }

                val responseResource: Resource<OrderEntity> = if (response != null && response.isSuccessful) {
                    Resource(Status.SUCCESS, (response.body as StatusOrderResponse).order.toOrderEntity(), null, null)
                } else {
                    Resource(Status.ERROR, null, response?.message, null)
                }

                orderStatus.value = responseResource
            }
        }
    }

    /**
     * The result page's answers to its status checks (refreshOrderStatus) without their loading
     * states: the page checks again until an answer carries the order.
     */
    val orderResult: LiveData<Resource<OrderEntity>> = MediatorLiveData<Resource<OrderEntity>>().apply {
        addSource(orderStatus) { if (it.status != Status.LOADING) value = it }
    }

    /** An order whose cancelling the user asked for on the result page, which opens the cancel flow that fits it. */
    val cancelOrderRequest = MutableLiveData<OrderEntity>()

    /** What the result page sends once a loan's order shows confirmed. */
    val checkoutRepository = ResultConfirmation()

    /** A bank's credit whose answer comes with no action: its status asked again. */
    fun requestCreditStatus(token: String, orderId: String) = refreshOrderStatus(token, orderId, null)

    /** The same, under the name the result page's action handlers use. */
    val repository get() = checkoutRepository

    /** The order that getOrder brought, as the answer to the page's status check. */
    fun setOrder(order: OrderEntity) {
        // The order goes straight into orderStatus as a success, with no request. orderResult then
        // emits it, and ResultConfirmation can use it.
        orderStatus.value = Resource(Status.SUCCESS, order, null, null)
    }

    inner class ResultConfirmation {
        /** Asks the order's status again after an action on it, so orderResult shows what it did. */
        suspend fun reload() {
            // Does nothing while orderStatus holds no order, for example when it holds only a
            // loading state or an error. The id is sent again as a string, with no guest token and
            // the session's token.
            orderStatus.value?.data?.id?.let { refreshOrderStatus(null, it.toString(), null) }
        }

        /** The confirmed order's purchase, sent by sendPurchaseInfo. */
        suspend fun sendConfirmation() {
            // Nothing is sent when orderStatus has no order data.
            orderStatus.value?.data?.let(::sendPurchaseInfo)
        }
    }

    /**
     * Both trackers get the same order, one after the other, inside a single coroutine; the caller
     * gets no result back.
     */
    fun sendPurchaseInfo(order: OrderEntity) {
        viewModelScope.launch {
            purchaseAnalytics.sendOrderInfo(order)
            addPaymentInfoAnalytics.trackOrderPayment(order)
        }
    }

    fun updateREESProfile() {
        viewModelScope.launch {
            // Launched without waiting; the caller is not told whether the update succeeded.
            updateReesProfileUseCase.updateProfile(force = false)
        }
    }
}
