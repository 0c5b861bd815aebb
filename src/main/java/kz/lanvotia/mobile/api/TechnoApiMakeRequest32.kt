/*
 * Adds a product with its related items to a cart chosen by id and stores the result in the
 * caller's ApiResponse. A failed status keeps both a localized message and the raw error body,
 * while any exception becomes error code -1.
 */
package kz.lanvotia.mobile.api

import network.ApiResponse
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest
import timber.log.Timber

suspend fun TechnoApi.makeRequest32(request: Any?, response: ApiResponse, errorKey: String): ApiResponse {
    try {
        val castedRequest = request as AddProductToCartRequest
        // The id must be non-null, because a null id throws before the call is made and lands in
        // the catch. A null cityId is sent as an empty string.
        val restResponse = service.addProductWithRelatedToCartById(
            castedRequest.id!!,
            castedRequest.cityId ?: "",
            castedRequest.productWithRelatedEntities
        ).await()

        response.apply {
            success = restResponse.raw().isSuccessful
            code = restResponse.raw().code
            if (!restResponse.raw().isSuccessful) {
                setError(ErrorTexts.localizeError(restResponse.raw().code, errorKey = errorKey, exceptionText = null))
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
