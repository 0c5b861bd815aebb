/*
 * Sends a product and its related items to the cart endpoint with a bearer token, then writes the
 * HTTP outcome into the caller's ApiResponse and returns that same object.
 */
package kz.lanvotia.mobile.api

import network.ApiResponse
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest

suspend fun TechnoApi.makeRequest3(request: Any?, availableToken: String, errorKey: String, response: ApiResponse): ApiResponse {
    val castedRequest = request as AddProductToCartRequest
    // A null cityId is sent as an empty string.
    val restResponse =
        service.addProductWithRelatedToCart("Bearer $availableToken", castedRequest.cityId ?: "", castedRequest.productWithRelatedEntities).await()

    response.apply {
        success = restResponse.raw().isSuccessful
        code = restResponse.raw().code

        // On a non-2xx status, the raw error body text is kept in errorDetail next to the
        // localized message.
        if (!restResponse.raw().isSuccessful) {
            setError(ErrorTexts.localizeError(restResponse.raw().code, errorKey = errorKey, exceptionText = null))
            errorDetail = restResponse.errorBody()?.string()
        } else {
            data = restResponse.body()
        }
    }
    return response
}
