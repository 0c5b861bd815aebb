/*
 * Awaits the Deferred Retrofit response that the block yields and turns it into an ApiResponse.
 * Success and status code come from the raw HTTP response. A failure records a localized error for
 * the endpoint, and a success stores the body.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.mobile.model.BaseResponse
import kotlinx.coroutines.Deferred
import network.ApiResponse
import response.WrappedResponse
import retrofit2.Response

internal suspend fun TechnoApi.handleApiResponse(
    endpoint: String,
    block: suspend () -> Any?
): ApiResponse {
    // The block must return a Deferred of a Retrofit Response, or this cast throws.
    val response = (block.invoke() as Deferred<Response<*>>).await()

    val rawResponse: okhttp3.Response = response.raw()
    val apiResponse: ApiResponse = ApiResponse()

    apiResponse.isSuccess = rawResponse.isSuccessful

    apiResponse.statusCode = rawResponse.code

    val responseBody: Any? = response.body()

    if (!rawResponse.isSuccessful) {
        apiResponse.addError(ApiErrors.ErrorTexts.localizeError(rawResponse.code, endpoint, null))
    } else {
        // Bodies that are not a BaseResponse are wrapped so they can be stored as the body
        apiResponse.body = responseBody as? BaseResponse
            ?: WrappedResponse(responseBody)
    }
    return apiResponse
}
