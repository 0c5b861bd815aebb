/*
 * Removes a product from the cart using a request list of two strings, and records the status and
 * either the body or a localized error in the response.
 */
package kz.lanvotia.mobile.api

import api.ApiResponse
import kz.lanvotia.mobile.model.BaseResponse

internal suspend fun TechnoApi.removeProductFromCartAndStore(
    cookie: String,
    request: Any?,
    response: ApiResponse,
    exceptionText: String
): ApiResponse {
    // The list needs at least two entries, passed in order; a shorter list throws
    // IndexOutOfBoundsException.
    val requestList = request as List<String>
    val cartResp = service.removeProductFromCartSuspended(
        "Bearer $cookie",
        requestList[0],
        requestList[1]
    ).await()
    response.isSuccessful = cartResp.raw().isSuccessful
    response.code = cartResp.raw().code
    if (!cartResp.raw().isSuccessful) {
        response.setErrorMessage(
            ApiErrors.ErrorTexts.localizeError(cartResp.raw().code, exceptionText, null)
        )
    } else {
        response.data = cartResp.body()
    }
    return response
}
