/*
 * Creates a cart without a token and fills the passed response with the status and body, or with a
 * localized error.
 */
package kz.lanvotia.mobile.api

import api.ApiResponse
import kz.lanvotia.mobile.model.BaseResponse
import timber.log.Timber

internal suspend fun TechnoApi.createCartAndStore(
    response: ApiResponse,
    exceptionText: String
): ApiResponse {
    // Any exception from the call is caught and stored with code -1 and its message, so the caller
    // gets the response back instead of an exception.
    try {
        val cartResp = service.createCart().await()
        response.isSuccessful = cartResp.raw().isSuccessful
        response.code = cartResp.raw().code
        if (!cartResp.raw().isSuccessful) {
            response.setErrorMessage(
                ApiErrors.ErrorTexts.localizeError(cartResp.raw().code, exceptionText, null)
            )
            return response
        }
        response.data = cartResp.body()
    } catch (e: Exception) {
        response.setErrorMessage(
            ApiErrors.ErrorTexts.localizeError(-1, exceptionText, e.message ?: "")
        )
        Timber.d(" _status.value: exceptionText ${e.message}")
        e.printStackTrace()
    }
    return response
}
