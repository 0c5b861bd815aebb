/*
 * Sends an add-to-cart call with the token as a Bearer header, then copies the status, code and
 * either the body or a localized error into the passed response.
 */
package kz.lanvotia.mobile.api

import api.ApiResponse
import kz.lanvotia.mobile.model.BaseResponse
import kz.lanvotia.mobile.model.cart.AddProductToCartRequest

internal suspend fun TechnoApi.addProductToCartAndStore(
    cookie: String,
    request: Any?,
    response: ApiResponse,
    exceptionText: String
): ApiResponse {
    // Throws ClassCastException unless request is an AddProductToCartRequest; unlike
    // createCartAndStore, exceptions from the call are not caught here.
    val addProductToCartRequest = request as AddProductToCartRequest
    val cartResp = service.addProductToCartSuspended(
        "Bearer $cookie",
        addProductToCartRequest.cityId ?: "",
        addProductToCartRequest
    ).await()
    response.isSuccessful = cartResp.raw().isSuccessful
    response.code = cartResp.raw().code
    if (!cartResp.raw().isSuccessful) {
        response.setErrorMessage(
            ApiErrors.ErrorTexts.localizeError(cartResp.raw().code, exceptionText, null)
        )
        response.errorBody = cartResp.errorBody()?.string()
    } else {
        response.data = cartResp.body()
    }
    return response
}
