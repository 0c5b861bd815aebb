/*
 * Posts a product request to an existing cart named by the request's id and records the outcome,
 * or any exception as code -1, in the caller's ApiResponse, which is returned.
 */
package kz.lanvotia.mobile.api

import network.ApiResponse
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import timber.log.Timber

suspend fun TechnoApi.makeRequest33(request: Any?, response: ApiResponse, errorKey: String): ApiResponse {
    try {
        val castedRequest = request as AddProductToCartRequest
        // The whole request object is sent as the body. A null id throws and is caught as error
        // -1, and a null cityId becomes an empty string.
        val restResponse = service.addProductToExistingCart(
            castedRequest.id!!,
            castedRequest.cityId ?: "",
            castedRequest
        ).await()

        response.apply {
            success = restResponse.raw().isSuccessful
            code = restResponse.raw().code
            if (!restResponse.raw().isSuccessful) {
                setError(ErrorTexts.localizeError(restResponse.raw().code, errorKey = errorKey, exceptionText = null))
                // errorDetail holds the server's raw error text, read from errorBody.
                errorDetail = restResponse.errorBody()?.string()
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
