/*
 * Creates an order from checkout data and returns the new order id. A request copy gets an
 * adjusted shipping address, the given down payment and per-group delivery fields. The checkout
 * repository builds a payload from it, a preorder payload or an agreement payload, and the
 * agreement API submits that payload. Only after a successful submission is the cart cleared,
 * analytics logged and order data refreshed. A failure at either the payload or the submission
 * step comes back as the same ApiResult variant, and nothing else has been done by then.
 */
package kz.lanvotia.mobile.domain

import app.checkout.agreement.AgreementApi
import cart.CartManager2
import cart.CheckoutRepositoryHolder
import delivery.SplitDeliveryAnalytics
import analytics.event.EventData
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.analytics.AppInstanceIdProvider
import kz.lanvotia.mobile.analytics.PurchaseAnalytics
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import app.orders.data.OrderCreationEntity
import app.orders.data.OrderListRepositoryHolder
import app.orders.data.RepositoryHolder
import app.remote.AccountApi
import reporting.ErrorReporter
import result.ApiResult

/**
 * Only invoke uses the constructor dependencies. validateOrderUseCase supplies the repository that
 * builds the payload, checkoutRepository submits it, and orderRepository and getOrdersListUseCase
 * reload order data afterwards.
 */
class CreateOrderUseCase(
    private val analytics: PurchaseAnalytics,
    private val appInstanceIdHolder: AppInstanceIdProvider,
    private val cartManager: CartManager2,
    private val validateOrderUseCase: CheckoutRepositoryHolder,
    private val checkoutRepository: AgreementApi,
    private val orderRepository: AccountApi,
    private val getOrdersListUseCase: OrderListRepositoryHolder,
    private val controller: BubbleController,
    private val getParametersForSyraRenUseCase: RepositoryHolder,
    private val splitDeliveryAnalytics: SplitDeliveryAnalytics
) {

    /**
     * The result wraps the created order id as a String. downPayment replaces payment.downPayment,
     * but when payment is null it stays null and the argument is ignored.
     */
    suspend operator fun invoke(
            checkoutInfo: CheckoutInfoEntity,
        downPayment: String?
    ): ApiResult<String> {
        // Each nested let keeps a null shipping, delivery or address as null, so the other fields
        // are copied unchanged.
        val checkoutInfoWithAddress = checkoutInfo.copy(
            shipping = checkoutInfo.shipping?.let { shipping ->
                shipping.copy(
                    delivery = shipping.delivery?.let {
                        it.copy(
                            address = it.address?.let { addressEntity ->
                                AddressEntity(
                                    apartment = addressEntity.apartment,
                                    // Outdated city names are reported and replaced with the current ones
                                    city = addressEntity.city.let { city ->
                                        if (city == "Нур-Султан") {
                                            // The exception is only built and handed to the
                                            // reporter, never thrown. So each order placed with an
                                            // old name is reported while still going through.
                                            ErrorReporter.getInstance().report(IllegalArgumentException("wrong city name"))
                                            "Астана"
                                        } else if (city == "Капчагай") {
                                            ErrorReporter.getInstance().report(IllegalArgumentException("wrong city name"))
                                            "Конаев"
                                        } else {
                                            // The comparisons are exact, so any other spelling or
                                            // casing passes through unchanged.
                                            city
                                        }
                                    },
                                    floor = addressEntity.floor,
                                    location = addressEntity.location,
                                    house = addressEntity.house,
                                    district = addressEntity.district,
                                    street = addressEntity.street,
                                    comment = addressEntity.comment
                                )
                            }
                        )
                    }
                )
            },
            appInstanceId = appInstanceIdHolder.getAppInstanceId(),
            payment = checkoutInfo.payment?.copy(
                downPayment = downPayment
            ),
            shippingGroups = checkoutInfo.shippingGroups?.map {
                // Every shipping group gets the same digital address and delivery service from the
                // top-level shipping. If shipping is null, both become null in every group.
                it.copy(
                    digitalAddressRequest = checkoutInfo.shipping?.digitalAddress,
                    deliveryService = checkoutInfo.shipping?.deliveryService
                )
            }
        )

        // The app instance id is read a second time here, and only the agreement path below uses
        // this value.
        val appId = appInstanceIdHolder.getAppInstanceId()

        // Only an explicit true selects the preorder payload, and null or false take the agreement
        // path.
        val checkoutResult = if (checkoutInfo.preorder == true) {
            validateOrderUseCase.checkoutRepository.fetchCheckoutInfoPayload(checkoutInfoWithAddress)
        } else {
            // appInstanceId is mutable on the copy. This overwrites the value set during copy just
            // before building the agreement payload.
            checkoutInfoWithAddress.appInstanceId = appId
            validateOrderUseCase.checkoutRepository.buildAgreementPayload(checkoutInfoWithAddress)
        }

        when (checkoutResult) {
            is ApiResult.Success -> {
                // The non-null assertion throws a NullPointerException if a successful payload
                // result carries null data. That escapes as an exception instead of an ApiResult.
                val orderResult = checkoutRepository.submitAgreementOrder(checkoutResult.data!!)
                when (orderResult) {
                    is ApiResult.Success -> {
                        val agrStatus = orderResult.data!!
                        // A null or false isSplitDelivery skips the Firebase event.
                        if (checkoutInfo.isSplitDelivery == true) {
                            splitDeliveryAnalytics.analytics.logEvent(
                                EventData("click_separate_delivery"),
                                ProviderEnum.FIREBASE
                            )
                        }
                        // The cart is cleared first, and then the ordered items are deleted by id.
                        // Items without an itemId are dropped, so ids 5, null and 7 give a
                        // deletion of 5 and 7.
                        cartManager.clear()
                        checkoutInfo.products?.let { products ->
                            cartManager.deleteProduct(products.map {
                                it.itemId
                            }.filterNotNull())
                        }
                        // The follow-up order fetch, SyraRen parameters and active-order refresh
                        // do not affect the return value; if any of them fails, the order is still
                        // reported as created.
                        val order = orderRepository.getOrder(
                            orderId = agrStatus.orderId,
                            forceRefresh = true
                        )
                        // Any non-success from the order fetch silently skips the purchase
                        // analytics and the SyraRen parameter request.
                        if (order is ApiResult.Success) {
                            val orderDetails = order.data
                            analytics.sendOrderInfo(orderDetails.order)
                            // The numeric order id is converted to a string for the request
                            // entity.
                            getParametersForSyraRenUseCase.repository.getParametersForSyraRen(OrderCreationEntity(orderDetails.order.id.toString()))
                        }
                        // History is requested for the ORDER_CREATED status, and a successful
                        // result replaces the controller's active order list.
                        val ordersEntity = getOrdersListUseCase.orderListRepository.getOrderHistory(
                            DynamicStatus.ORDER_CREATED.value
                        )
                        if (ordersEntity is ApiResult.Success) {
                            controller.mapAndSetActiveOrderList(ordersEntity.data)
                        }
                        // The id comes from the submission result, not the fetched order, together
                        // with the submission's response code.
                        return ApiResult.Success(agrStatus.orderId, orderResult.code)
                    }
                    is ApiResult.Failure.HttpError -> return ApiResult.Failure.HttpError(
                        orderResult.message,
                        orderResult.errorInfo
                    )
                    is ApiResult.Failure.NetworkError -> return ApiResult.Failure.NetworkError(
                        orderResult.error,
                        orderResult.errorInfo,
                        orderResult.field
                    )
                    is ApiResult.Failure.Canceled -> return ApiResult.Failure.Canceled
                    is ApiResult.Failure.UnknownError -> return ApiResult.Failure.UnknownError(
                        orderResult.message
                    )
                    // The cart is left untouched on any submission failure or Empty result.
                    ApiResult.Empty -> return ApiResult.Empty
                }
            }
            is ApiResult.Failure.HttpError -> {
                // Payload failures return before any submission is made, so no order is created.
                return ApiResult.Failure.HttpError(
                    checkoutResult.message,
                    checkoutResult.errorInfo
                )
            }
            is ApiResult.Failure.NetworkError -> {
                return ApiResult.Failure.NetworkError(
                    checkoutResult.error,
                    checkoutResult.errorInfo,
                    checkoutResult.field
                )
            }
            is ApiResult.Failure.Canceled -> {
                return ApiResult.Failure.Canceled
            }
            is ApiResult.Failure.UnknownError -> {
                return ApiResult.Failure.UnknownError(
                    checkoutResult.message
                )
            }
            // An Empty payload result is passed through as Empty.
            ApiResult.Empty -> return ApiResult.Empty
        }
    }

}
