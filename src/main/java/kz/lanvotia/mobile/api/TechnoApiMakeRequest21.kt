/*
 * Calls mergeCart with a device id and a cart id taken from a two-element list, then records the
 * HTTP result in apiResponse.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.BaseResponse
import network.ApiResponse
import retrofit2.Response

internal suspend fun TechnoApi.makeRequest21(
    data: Any?,
    token: String,
    endpoint: String,
    apiResponse: ApiResponse,
): ApiResponse {
    // data must be a List with the device id first and the cart id second; any other shape throws.
    val params = data as List<*>
    val deviceId = params[0] as String
    val cartId = params[1] as String
    val response: Response<Cart> =
        service.mergeCart("Bearer $token", deviceId, cartId).await()
    apiResponse.success = response.raw().isSuccessful
    apiResponse.code = response.raw().code
    if (!response.raw().isSuccessful) {
        val errorText =
            ApiErrors.ErrorTexts.localizeError(response.raw().code, endpoint, null)
        apiResponse.error(errorText)
    } else {
        // The returned Cart is dropped, and callers get an empty BaseResponse as the success
        // marker.
        apiResponse.body = BaseResponse()
    }
    return apiResponse
}
