/*
 * Sends a PushStatus update and stores the HTTP result in apiResponse. On failure it attaches a
 * localized error, and on success an empty BaseResponse.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.BaseResponse
import kz.lanvotia.mobile.model.push.PushStatus
import network.ApiResponse

internal suspend fun TechnoApi.makeRequest25(
    token: String,
    data: Any?,
    endpoint: String,
    apiResponse: ApiResponse,
): ApiResponse {
    val pushStatus = data as PushStatus
    val response = service.updatePushStatus(token, pushStatus).await()
    apiResponse.success = response.raw().isSuccessful
    apiResponse.code = response.raw().code
    if (!response.raw().isSuccessful) {
        // The error text is built from the endpoint without its first four characters
        val errorText =
            ApiErrors.ErrorTexts.localizeError(response.raw().code, endpoint.substring(4), null)
        apiResponse.error(errorText)
    } else {
        apiResponse.body = BaseResponse()
    }
    return apiResponse
}
