/*
 * Loads either the full promo list or a single promo and records the HTTP result in apiResponse.
 * Any thrown exception becomes a localized error with code -1.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.BaseResponse
import network.ApiResponse
import timber.log.Timber

internal suspend fun TechnoApi.makeRequest28(
    data: Any?,
    endpoint: String,
    apiResponse: ApiResponse,
): ApiResponse {
    try {
        // A null data asks for all promos. Otherwise data must be a promo id String, and a
        // ClassCastException from any other type is caught below like a network failure.
        val response = if (data == null) service.getPromos().await() else service.getPromoById(data as String).await()
        apiResponse.success = response.raw().isSuccessful
        apiResponse.code = response.raw().code
        if (!response.raw().isSuccessful) {
            val errorText =
                ApiErrors.ErrorTexts.localizeError(response.raw().code, endpoint, null)
            apiResponse.error(errorText)
        } else {
            apiResponse.body = response.body() as BaseResponse?
        }
    } catch (e: Exception) {
        Timber.d(" _status.value: exceptionText " + e.message)
        apiResponse.error(
            ApiErrors.ErrorTexts.localizeError(
                -1,
                endpoint,
                e.message ?: "",
            ),
        )
        e.printStackTrace()
    }
    return apiResponse
}
