/*
 * Loads a cart named by two strings and wraps a successful body in CartResponse. HTTP failures and
 * thrown exceptions both end as localized errors in the caller's ApiResponse, which is returned.
 */
package kz.lanvotia.mobile.api

import network.ApiResponse
import kz.lanvotia.mobile.model.cart.CartResponse
import timber.log.Timber

suspend fun TechnoApi.makeRequest31(request: Any?, response: ApiResponse, errorKey: String): ApiResponse {
    try {
        // The request must be a list of at least two strings, passed in order to getCart. A
        // shorter list throws inside the try and ends as the -1 error.
        val castedRequestList = request as List<String>
        val restResponse = service.getCart(castedRequestList[0], castedRequestList[1]).await()

        response.apply {
            success = restResponse.raw().isSuccessful
            code = restResponse.raw().code
            if (!restResponse.raw().isSuccessful) {
                setError(ErrorTexts.localizeError(restResponse.raw().code, errorKey = errorKey, exceptionText = null))

            } else {
                data = CartResponse(restResponse.body()!!)
            }
        }
    } catch (e: Exception) {
        response.apply {
            setError(ErrorTexts.localizeError(-1, errorKey = errorKey, exceptionText = e.message ?: ""))
        }
        Timber.d(" _status.value: exceptionText ${e.message}")
        e.printStackTrace()
    }
    return response
}
