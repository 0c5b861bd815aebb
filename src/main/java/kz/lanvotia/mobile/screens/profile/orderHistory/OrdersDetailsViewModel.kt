/*
 * Backs an order details screen by loading one order through a repository flow and publishing it,
 * plus derived state, through LiveData and flows: cancel-button visibility, reschedule
 * availability, split-delivery groups and digital products. connectStatuses drives the cycle. Each
 * status graph it receives is posted, starts another order load and runs a timer check against the
 * controller's list of orders to finish. The latest status graph is shared state:
 * checkSplitDelivery reads orderStatusLive, so shipping groups only get their statuses once a
 * graph has arrived. Receipt and guaranty-certificate downloads are relayed into SharedFlows with
 * no replay, so results emitted while nobody collects are lost.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import activeorders.ActiveOrdersAnalytics
import analytics.event.EventData
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.snackbar.SnackBarController
import cancelorder.ShowCancelOrderButtonUseCase
import checkout.BeginCheckoutAnalytics
import usecase.ProductIsAirbaFreshUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.delegate.barcode.OrderBarcodeViewModelDelegateImpl
import kz.lanvotia.mobile.domain.usecase.GetOrderStatusFlowUseCase
import kz.lanvotia.mobile.domain.usecase.PayOrderUseCase
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductMapper
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.toOrderShippingGroupsUI
import kz.lanvotia.mobile.screens.profile.orderHistory.models.OrderDetailsChangingStateUi
import kz.lanvotia.mobile.screens.profile.orderHistory.models.OrderShippingGroups
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import usecase.GetLanguageUseCase
import marketing.MarketingUseCase
import app.order.models.GetGuarantyCertificateRequest
import app.order.models.OrderDetailsEntity
import app.order.models.SyraRenAction as PayOrderState
import app.order.models.StatusGraph
import orderlink.GetOrderLinkUseCase
import app.orders.data.OrderDetailsCacheHolder
import app.orders.data.OrderDetailsLoadUseCase
import app.orders.data.OrderDetailsRepositoryHolder
import app.orders.data.OrderDetailsSyncUseCase
import app.orders.data.OrderDynamicStatusRepositoryHolder
import app.analytics.AnalyticsHolder
import catalog.isDigital
import download.DownloadResult
import app.ui.components.ProductPlpItem
import kz.lanvotia.marketingunits.data.model.RegisterPromotionRequest
import orderhistory.DrawInfo as PromotionItem
import app.repo.RepositoryHolder
import network.StringResources
import result.ApiResult
import timber.log.Timber
import app.urls.LanvotiaUrls
import cartmanager.CartManager
import statusmapping.isDynamicStatus

class OrdersDetailsViewModel(
    private val getOrderStatusFlowUseCase: GetOrderStatusFlowUseCase,
    private val getOrderDetailsFlowUseCase: OrderDetailsLoadUseCase,
    private val getOrderDetailsUseCase: OrderDetailsSyncUseCase,
    private val languageFlowUseCase: GetLanguageUseCase,
    private val disconnectSocketUseCase: OrderDynamicStatusRepositoryHolder,
    private val downloadReceiptUseCase: OrderDetailsRepositoryHolder,
    private val sessionManager: SessionManager,
    private val beginCheckoutAnalytics: BeginCheckoutAnalytics,
    internal val changePaymentTypeAnalytics: AnalyticsHolder,
    private val marketingUseCase: MarketingUseCase,
    internal val languageResources: StringResources,
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
    private val showCancelOrderButtonUseCase: ShowCancelOrderButtonUseCase,
    internal val orderBarcodeViewModelDelegateImpl: OrderBarcodeViewModelDelegateImpl,
    private val getOrderLinkUseCase: GetOrderLinkUseCase,
    private val controller: BubbleController,
    private val activeOrdersAnalytics: ActiveOrdersAnalytics,
    private val payOrderUseCase: PayOrderUseCase,
    private val appManager: SnackBarController,
    private val checkRescheduleUseCase: RepositoryHolder,
    private val getGuarantyCertificateUseCase: OrderDetailsCacheHolder,
    private val lanvotiaURLS: LanvotiaUrls,
    private val applicationContext: Context,
    private val cartManager: CartManager
) : ViewModel() {

    /** The app's resources (the order's title on its calendar event). */
    internal val resourceProvider: Context get() = applicationContext
    internal val textFormatter = OrderTitleFormatter

    private val orderDetailsLive = MutableLiveData<OrderDetailsEntity?>()
    internal val orderDetailsView: LiveData<OrderDetailsEntity?> = orderDetailsLive
    /**
     * Conflated: a send never waits for a receiver (the order history's model has none), and the
     * latest value goes to one collector only.
     */
    private val paymentStatusChannel = Channel<Any>(Channel.CONFLATED)
    /**
     * Each load result in getOrderDetailsById sends Unit here before success or failure is
     * checked, so a collector is signalled after every load, failed ones too.
     */
    val paymentStatusFlow: Flow<Any> = paymentStatusChannel.receiveAsFlow()
    private val shippingTimerLive = MutableLiveData<Long>()
    internal val shippingTimerView: LiveData<Long> = shippingTimerLive
    internal val isTimerValidLive = MutableLiveData<Boolean>()
    internal val isTimerValidView: LiveData<Boolean> = isTimerValidLive
    /**
     * There is no replay or buffer, so emit returns at once and drops the value when nothing
     * collects, and otherwise suspends until every collector has taken it.
     */
    private val guarantyCertificateFlow = MutableSharedFlow<DownloadResult>()
    val guarantyCertificateSharedFlow: SharedFlow<DownloadResult> = guarantyCertificateFlow.asSharedFlow()
    private val payOrderResultLive = MutableLiveData<PayOrderState>()
    internal val payOrderResultView: LiveData<PayOrderState> = payOrderResultLive

    /**
     * The use case is asked again on every new order details value, and a null value gives false.
     */
    internal val showCancelButtonLiveData: LiveData<Boolean> = orderDetailsView.map {
        it?.let { orderDetails ->
            showCancelOrderButtonUseCase.checkCancelOrderButton(orderDetails.order)
        } ?: false
    }

    private val orderStatusLive = MutableLiveData<StatusGraph?>()
    internal val orderStatusView: LiveData<StatusGraph?> = orderStatusLive

    private val receiptFlow = MutableSharedFlow<DownloadResult>()
    val receiptSharedFlow: SharedFlow<DownloadResult> = receiptFlow.asSharedFlow()

    private val snackBarMessageLive = MutableLiveData<String>()
    internal val snackBarMessageView: LiveData<String> = snackBarMessageLive

    /**
     * checkReschedule moves this to Available or CannotChange on a successful check and back to
     * NotAvailable on failure.
     */
    private val changingStateFlow = MutableStateFlow<OrderDetailsChangingStateUi>(
        OrderDetailsChangingStateUi.NotAvailable
    )
    internal val changingStateView: StateFlow<OrderDetailsChangingStateUi> =
        changingStateFlow.asStateFlow()

    private val shippingGroupsLive = MutableLiveData<List<OrderShippingGroups>>()
    internal val shippingGroupsView: LiveData<List<OrderShippingGroups>> = shippingGroupsLive

    /**
     * This is replaced only when a split-delivery order contains digital products, so otherwise it
     * keeps its earlier value.
     */
    private val productsLive = MutableLiveData<List<ProductPlpItem>?>(emptyList())
    internal val productsView: LiveData<List<ProductPlpItem>?> = productsLive

    /**
     * timeMilDiff is compared with the current epoch time as a deadline, and the deadline itself
     * is posted as the timer value. For example, with status ORDER_CREATED and timeMilDiff = now +
     * 60000, 60000 > 0, so the timer is valid. An order missing from the list counts as 0, which
     * gives a negative difference and falls to the else branch. Values are set directly, so the
     * method must run on the main thread.
     */
    suspend fun isTimerValidOrder(statusGraph: StatusGraph, orderId: String) {
        val activeOrders = controller.getOrdersToFinish()
        val currentOrder = activeOrders.firstOrNull { it.id == orderId }
        if (statusGraph.current == DynamicStatus.ORDER_CREATED.value && (currentOrder?.timeMilDiff
                ?: 0L) - System.currentTimeMillis() > 0
        ) {
            shippingTimerLive.value = currentOrder?.timeMilDiff
            isTimerValidLive.value = true
        } else {
            // All entries of this order are removed from the stored list.
            val filteredActiveOrders = controller.getOrdersToFinish().filterNot { it.id == orderId }
            isTimerValidLive.value = false
            controller.setOrdersToFinish(filteredActiveOrders)
        }

    }

    /**
     * The access token and language are read once, when collection starts. collectLatest cancels
     * an unfinished timer check when a newer graph arrives. The order load started for each graph
     * runs in its own viewModelScope coroutine, so that cancellation does not stop it.
     */
    fun connectStatuses(id: String) {
        viewModelScope.launch {
            getOrderStatusFlowUseCase.getOrderStatusFlow(
                sessionManager.fetchAccessToken(),
                id,
                languageFlowUseCase.appInfoDataSource.getLanguage().code
            ).collectLatest { statusGraph ->
                orderStatusLive.postValue(statusGraph)
                getOrderById(id, true)
                isTimerValidOrder(statusGraph, id)
            }
        }
    }

    /**
     * getOrderDetailsById only launches and returns, so this coroutine finishes at once, and the
     * load keeps running in the coroutine that call launched.
     */
    fun getOrderById(id: String, triggered: Boolean) {
        viewModelScope.launch {
            async { getOrderDetailsById(id, triggered) }.await()
        }
    }

    fun disconnect() {
        viewModelScope.launch {
            disconnectSocketUseCase.orderDynamicStatusRepository.disconnect()
        }
    }

    /**
     * Because collectLatest is used, a result that is still waiting to be delivered to a slow
     * collector is cancelled and dropped when the next result arrives.
     */
    fun downloadReceipt(orderId: String, documentId: String, fileName: String) {
        viewModelScope.launch {
            downloadReceiptUseCase.orderDetailsRepository.downloadReceipt(orderId, documentId, fileName).collectLatest {
                receiptFlow.emit(it)
            }
        }
    }

    /**
     * The six arguments go into the request in this order, and each result goes through the same
     * collectLatest relay as the receipt download.
     */
    fun getGuarantyCertificate(
        productSku: String,
        orderId: String,
        guarantySku: String,
        serialNum: String,
        absolutePath: String,
        subDirectory: String
    ) {
        viewModelScope.launch {
            getGuarantyCertificateUseCase.orderDetailsRepository.getGuarantyCertificate(
                GetGuarantyCertificateRequest(productSku, orderId, guarantySku, serialNum, absolutePath, subDirectory)
            ).collectLatest {
                guarantyCertificateFlow.emit(it)
            }
        }
    }

    /**
     * The result is set on the main thread from viewModelScope and shown as it is, with no reload
     * of the order here.
     */
    fun payOrder(order: OrderEntity) {
        viewModelScope.launch {
            payOrderResultLive.value = payOrderUseCase.pay(order)
        }
    }

    /**
     * On success the order is reloaded by the promotion's orderId, not by the request. On failure
     * the parsed message goes to snackBarMessageLive rather than to the snackbar controller used
     * for load errors.
     */
    fun registerPromotion(request: RegisterPromotionRequest, promotion: PromotionItem) {
        viewModelScope.launch {
            val result = marketingUseCase.repository.registerPromotion(request)
            if (result is ApiResult.Success) {
                getOrderDetailsById(promotion.orderId, true)
            }
            if (result is ApiResult.Failure) {
                snackBarMessageLive.value = result.parseErrorMessage()
            }
        }
    }

    /**
     * The request is built from the draw's orderId alone.
     */
    fun registerPromotion(draw: PromotionItem) = registerPromotion(RegisterPromotionRequest(draw.orderId), draw)

    /**
     * This shows a success snackbar only and does not reload the order or its shipping groups.
     */
    fun updateShippingTime() {
        viewModelScope.launch {
            appManager.showSnackBar(
                languageResources.getString(R.string.profile_shipping_changed_alert),
                SnackBarType.SUCCESS
            )
        }
    }

    /** An order is placed again once it is over: completed, cancelled, returned or refunded. */
    fun isReorderAvailable(order: OrderEntity): Boolean = isDynamicStatus(order.status.orEmpty())

    /** Re-reads the app's cart from the store, so that a repeated order joins the cart as it is now. */
    internal inner class CartUpdater {
        // The launch uses the enclosing model's viewModelScope, so the sync is cancelled once the
        // model is cleared.
        fun update() {
            viewModelScope.launch { cartManager.syncCart() }
        }
    }

    internal val cartUpdater = CartUpdater()

    /** The payment method chosen for the order (its code). */
    internal var paymentMethod: String? = null

    fun setPaymentMethod(code: String) {
        paymentMethod = code
    }

    /**
     * The event goes only to the Firebase provider, with the chosen type under the key
     * payment_type.
     */
    fun logPaymentTypeChanged(paymentType: String) {
        changePaymentTypeAnalytics.analytics.logEvent(
            EventData("change_payment_type", mapOf("payment_type" to paymentType)),
            ProviderEnum.FIREBASE
        )
    }

    /**
     * Nothing happens unless the order has more than one shipping group. For example, with two
     * groups and three products of which one is digital, the groups are published and productsLive
     * gets a single item. With one group, or no groups, the earlier shipping groups and products
     * stay as they were.
     */
    private suspend fun checkSplitDelivery(order: OrderEntity) {
        order.shippingGroups?.takeIf { it.size > 1 }?.let {
            shippingGroupsLive.value = it.toOrderShippingGroupsUI(
                applicationContext,
                lanvotiaURLS,
                languageResources,
                orderStatusLive.value?.shippingGroupsStatuses,
            )

            // This list only decides whether any digital products exist, and the mapped list below
            // filters the products again.
            val digitalProducts = order.products?.filter { it.isDigital }?.let { products ->
                ArrayList(products)
            }
            if (!digitalProducts.isNullOrEmpty()) {
                val digitalProductsPlp = order.products
                    ?.filter { it.isDigital }
                    ?.map {
                        ProductMapper.toProductPLP(
                            it,
                            context = applicationContext,
                        )
                    }

                productsLive.value = digitalProductsPlp
            }
        }
    }

    /**
     * A null id skips the call, so the current state stays unchanged. On success, isRescheduleSale
     * chooses between Available and CannotChange.
     */
    suspend fun checkReschedule(orderId: String?) {
        orderId?.let {
            val result = checkRescheduleUseCase.repository.checkRescheduleCount(orderId)
            if (result is ApiResult.Success) {
                changingStateFlow.value = if (result.data.isRescheduleSale) {
                    OrderDetailsChangingStateUi.Available
                } else {
                    OrderDetailsChangingStateUi.CannotChange
                }
            }
            if (result is ApiResult.Failure) {
                changingStateFlow.value = OrderDetailsChangingStateUi.NotAvailable
            }
        }
    }

    /**
     * This does a single fetch with the flag set to true. Only success updates the order, and a
     * failure is ignored silently. The split-delivery and reschedule checks that
     * getOrderDetailsById runs are not repeated here. Because the value is set directly, callers
     * must be on the main thread.
     */
    suspend fun checkPaymentStatus(orderId: String?) {
        Timber.d("checkPaymentStatus")
        if (orderId == null) return
        val result = getOrderDetailsUseCase.orderDetailsRepository.getOrder(orderId, true)
        if (result is ApiResult.Success) {
            orderDetailsLive.value = result.data
        }
    }

    /**
     * collectLatest means a newer result cancels the reschedule or split-delivery work still
     * running for an older one. Sending to the conflated channel never suspends.
     */
    fun getOrderDetailsById(id: String, triggered: Boolean) {
        viewModelScope.launch {
            getOrderDetailsFlowUseCase.orderDetailsRepository.getOrderFlow(id, triggered).collectLatest { result ->
                paymentStatusChannel.send(Unit)
                if (result is ApiResult.Success) {
                    val orderDetails = result.data
                    // postValue is used here while checkSplitDelivery sets its LiveData directly,
                    // so the details may reach observers after the shipping groups do.
                    orderDetailsLive.postValue(orderDetails)
                    // Reschedule availability is checked against the loaded order's id, not the id
                    // passed in; a null id skips the check and leaves the previous state.
                    checkReschedule(orderDetails?.order?.id?.toString())
                    orderDetails?.order?.let { checkSplitDelivery(it) }
                }
                if (result is ApiResult.Failure) {
                    appManager.showSnackBar(result.parseErrorMessage(), SnackBarType.ERROR)
                }
            }
        }
    }

    /**
     * Null products give false, but an empty list gives true because the loop never runs. The
     * first product that fails the use case's check ends the loop with false.
     */
    fun isAllProductsAirbaFresh(order: OrderEntity): Boolean {
        val orderDetails = order.products ?: return false
        for (product in orderDetails) {
            if (!productIsAirbaFreshUseCase.isAirbaFresh(product)) {
                return false
            }
        }
        return true
    }


}
