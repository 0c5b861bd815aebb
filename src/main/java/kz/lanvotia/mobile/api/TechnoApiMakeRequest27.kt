/*
 * Fetches configs and fills apiResponse with the success flag, the code, and either the body or a
 * localized error. A thrown exception also becomes an error here instead of reaching the caller.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.BaseResponse
import network.ApiResponse
import timber.log.Timber

internal suspend fun TechnoApi.makeRequest27(
    endpoint: String,
    apiResponse: ApiResponse,
): ApiResponse {
    try {
        val response = service.getConfigs().await()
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
        // Code -1 marks a thrown failure. If the exception came before success and code were set,
        // they keep whatever values they already held.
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
