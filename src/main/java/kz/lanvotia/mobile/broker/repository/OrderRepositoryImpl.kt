/*
 * Sends order and checkout requests to two backends: broker orders go through OmsApi, while
 * checkout validation and order lookup go through MobileApi. Every call except the order fetch
 * reads the current access token from the session manager and sends it as a Bearer header. Domain
 * entities are converted to request models, and response bodies are mapped back to entities.
 * Results come back either as a pair of nullable data plus message text or as an ApiResult
 * carrying the HTTP status code.
 */
package kz.lanvotia.mobile.broker.repository

import broker.service.BrokerOrderRepository
import mapper.remote.CartContentMapper
import soltatro.CheckoutInfoMapper
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.broker.api.extractErrorMessage
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.BrokerRetailOrderResponse
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrder
import app.network.api.MobileApi
import network.OmsApi
import app.order.mapping.toOrderEntity
import result.ApiResult
import result.ErrorInfo
import result.HostUtils
import timber.log.Timber

class OrderRepositoryImpl constructor(
    private val brokerApi: OmsApi,
    private val sessionManager: SessionManager,
    private val technoApiService: MobileApi
) : BrokerOrderRepository {

    override suspend fun createOnlineOrder(
        requestBody: BrokerOnlineOrder
    ): Pair<String?, String> {
        // The base URL is looked up on each call, so a change of session environment applies to
        // the next request. The path is appended directly, so the base URL must end with a slash.
        val baseUrl: String = HostUtils.getBaseUrl(sessionManager.getEnvironment())
        val url: String =
            "${baseUrl}api/v1/broker-order-service/payment-order/create-order?paymentTypeCode=online_broker"
        val bearerToken: String = "Bearer ${sessionManager.fetchAccessToken()}"

        // The API returns a deferred response, and awaiting it suspends this coroutine until the
        // exchange finishes.
        val apiResponse = brokerApi.createOnlineOrder(
            url = url,
            token = bearerToken,
            body = requestBody
        ).await()

        val message = apiResponse.extractErrorMessage()
        Timber.d("readablePaygateMessage: createOnlineOrder $message")
        // The first value is null when the body is missing. The error body can be read only once,
        // so the error text is the message read above.
        return Pair(apiResponse.body()?.referenceId, message)
    }

    override suspend fun validatePreorder(checkoutInfo: CheckoutInfoEntity): Pair<CartContentEntity?, String> {
        val bearerToken = "Bearer ${sessionManager.fetchAccessToken()}"
        val request = CheckoutInfoMapper.toCheckoutInfoRequest(checkoutInfo)
        val apiResponse = technoApiService.checkoutPreorder(
            jwtToken = bearerToken,
            checkoutInfo = request
        )
        // The first element is null whenever the response has no body. The second is the HTTP
        // reason phrase from the raw response, not text from the error body.
        return Pair(apiResponse.body()?.let(CartContentMapper::toEntity), apiResponse.raw().message)
    }

    /**
     * No token is sent here, and the result is null if either the body or its order is missing.
     */
    override suspend fun getOrder(orderId: String) =
        technoApiService.fetchOrder(orderId).body()?.order?.toOrderEntity()

    override suspend fun validateOrder(checkoutInfo: CheckoutInfoEntity): Pair<CartContentEntity?, String> {
        val bearerToken = "Bearer ${sessionManager.fetchAccessToken()}"
        val request = CheckoutInfoMapper.toCheckoutInfoRequest(checkoutInfo)
        // Same request and result shape as the preorder check; only the endpoint differs.
        val apiResponse = technoApiService.checkoutOrder(
            jwtToken = bearerToken,
            checkoutInfo = request
        )
        return Pair(apiResponse.body()?.let(CartContentMapper::toEntity), apiResponse.raw().message)
    }

    override suspend fun createRetailOrder(
        requestBody: BrokerRetailOrder
    ): ApiResult<BrokerRetailOrderResponse?> {

        val token = sessionManager.fetchAccessToken()
        val response = brokerApi.createRetailOrder(
            "Bearer $token",
            body = requestBody
        ).await()

        // A status from 200 to 299 counts as success. For example, 201 yields Success and 400
        // yields HttpError with code 400.
        return if (response.raw().isSuccessful) {
            ApiResult.Success(
                data = response.body(),
                null
            )
        } else {
            // Only the status code is kept in the error info; its other two fields are left null.
            ApiResult.Failure.HttpError(
                message   = response.extractErrorMessage(),
                errorInfo = ErrorInfo(code = response.raw().code, null, null)
            )
        }
    }

}
