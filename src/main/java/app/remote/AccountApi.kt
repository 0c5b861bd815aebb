package app.remote

import app.order.models.GetGuarantyCertificateRequest
import app.order.models.OrderDetailsEntity
import app.order.models.OrderParametersForSyraRenEntity
import app.order.models.OrderStatus
import app.orders.data.OrderCreationEntity
import availability.RescheduleAvailability
import download.DownloadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import reschedule.RescheduleParams
import result.ApiResult

/**
 * Account remote calls about one order, as its implementation (OrderDetailsRepositoryImpl) declares
 * them. Results come as ApiResult, as a Flow of download states, or with nothing returned.
 */
interface AccountApi {

    suspend fun checkRescheduleCount(orderId: String): ApiResult<RescheduleAvailability>

    suspend fun changeOrderStatus(orderId: String, slot: OrderStatus)

    suspend fun getParametersForSyraRen(orderNumber: OrderCreationEntity): ApiResult<OrderParametersForSyraRenEntity>

    /**
     * Returns a Flow, so results can arrive over time rather than as one value.
     */
    suspend fun getGuarantyCertificate(param: GetGuarantyCertificateRequest): Flow<DownloadResult>

    suspend fun downloadReceipt(orderNumber: String, absolutePath: String, subDirectory: String): Flow<DownloadResult>

    suspend fun getOrder(orderId: String, forceRefresh: Boolean): ApiResult<OrderDetailsEntity>

    suspend fun reschedule(submitParams: RescheduleParams): ApiResult<Unit>

    /**
     * Same argument shape as getOrder, but the result comes as the shared flow of the order.
     */
    suspend fun getOrderFlow(orderNumber: String, forceRefresh: Boolean): SharedFlow<ApiResult<OrderDetailsEntity>>
}
