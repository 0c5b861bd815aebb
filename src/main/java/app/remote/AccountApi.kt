package app.remote

import app.order.models.GetGuarantyCertificateRequest
import app.order.models.OrderDetailsEntity
import app.order.models.OrderPaymentParametersEntity
import app.order.models.OrderStatus
import app.profile.UserInfo
import app.request.RequestDetails
import app.upload.SendResult
import kotlinx.coroutines.flow.Flow
import pv.p_2
import result.ApiResult

/**
 * Account remote calls. Results come as ApiResult, as a Flow of SendResult, or with nothing
 * returned.
 */
internal interface AccountApi {

    suspend fun getUserInfo(userName: String): ApiResult<UserInfo>

    suspend fun updateProfile(id: String, model: OrderStatus)

    suspend fun getDetails(id: String): ApiResult<OrderPaymentParametersEntity>

    /**
     * Returns a Flow, so results can arrive over time rather than as one value.
     */
    suspend fun checkStatus(statusRequest: GetGuarantyCertificateRequest): Flow<SendResult>

    suspend fun sendRequest(requestId: String, type: String, value: String): Flow<SendResult>

    suspend fun fetchSettings(desiredState: String, flag: Boolean): ApiResult<OrderDetailsEntity>

    suspend fun submitRequest(details: RequestDetails): ApiResult<Unit>

    /**
     * Same argument shape as fetchSettings, but the result comes wrapped in p_2.
     */
    suspend fun fetchStatus(orderType: String, flag: Boolean): p_2<ApiResult<OrderDetailsEntity>>
}
