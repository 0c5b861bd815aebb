/*
 * Fetches the menu's last-update value and fills the caller's ApiResponse. success and code come
 * from the HTTP status, data comes from the body on success, and any other status sets a localized
 * error with no raw error body.
 */
package kz.lanvotia.mobile.api

import network.ApiResponse
import timber.log.Timber

suspend fun TechnoApi.makeRequest30(response: ApiResponse, errorKey: String): ApiResponse {
    try {
        val restResponse = service.getMenuLastUpdate().await()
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
        Timber.d(" _status.value: exceptionText ${e.message}")
        response.apply {
            // Any exception from the call is reported with code -1 and its message, or with an
            // empty text when the message is null.
            setError(ErrorTexts.localizeError(-1, errorKey = errorKey, exceptionText = e.message ?: ""))
        }
        e.printStackTrace()
    }
    return response
}
