/*
 * Sends one of four order requests, chosen by the shape and type of data, then waits for the
 * reply. It copies the result into the passed apiResponse and returns that same object. Casts and
 * failed calls are not caught here, so their exceptions reach the caller.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.BaseResponse
import kz.lanvotia.mobile.model.checkout.credit.UpdateOrderStatusRequest
import kz.lanvotia.mobile.model.checkout.order.DelegatedOrderStatusRequest
import network.ApiResponse

internal suspend fun TechnoApi.makeRequest20(
    data: Any?,
    token: String,
    endpoint: String,
    apiResponse: ApiResponse,
): ApiResponse {
    val response =
        when (data) {
            is List<*> -> {
                val orderId = data[0] as String
                // Element 1 picks the call: for listOf("42", "cancel"), a plain String falls
                // through to performOrderAction with "cancel".
                when (val payload = data[1]) {
                    is UpdateOrderStatusRequest -> service.updateOrderStatus("Bearer $token", orderId, payload).await()
                    is DelegatedOrderStatusRequest ->
                        service.updateDelegatedOrderStatus("Bearer $token", orderId, payload).await()
                    else -> service.performOrderAction("Bearer $token", orderId, payload as String).await()
                }
            }
            else -> service.getOrderInfo("Bearer $token", data as String).await()
        }
    apiResponse.success = response.raw().isSuccessful
    apiResponse.code = response.raw().code
    if (!response.raw().isSuccessful) {
        val errorText =
            ApiErrors.ErrorTexts.localizeError(response.raw().code, endpoint, null)
        apiResponse.error(errorText)
    } else {
        apiResponse.body = response.body() as BaseResponse?
    }
    return apiResponse
}
