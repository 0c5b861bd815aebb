/*
 * Removes one product from a cart and records the HTTP outcome, or any thrown exception as code
 * -1, in the caller's ApiResponse.
 */
package kz.lanvotia.mobile.api

import network.ApiResponse
import timber.log.Timber

suspend fun TechnoApi.makeRequest34(request: Any?, response: ApiResponse, errorKey: String): ApiResponse {
    try {
        // The request must be a list of at least three strings, passed to
        // removeProductFromCartById in index order 0, 1, 2. Fewer elements throw and end in the
        // catch.
        val castedRequestList = request as List<String>
        val restResponse = service.removeProductFromCartById(castedRequestList[0], castedRequestList[1], castedRequestList[2]).await()

        response.apply {
            success = restResponse.raw().isSuccessful
            code = restResponse.raw().code
            if (!restResponse.raw().isSuccessful) {
                setError(ErrorTexts.localizeError(restResponse.raw().code, errorKey = errorKey, exceptionText = null))
            } else {
                data = restResponse.body()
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
