/*
 * Fetches a cart and fills the result the caller supplies. Params becomes the bearer credential,
 * body the second argument, and path is passed only to the error localizer. Success and status
 * come from the raw response. A failure adds a localized error, and a success stores the cart as a
 * CartResponse.
 */
package kz.lanvotia.mobile.api

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.cart.CartResponse
import network.ApiResponse
import retrofit2.Response
import timber.log.Timber

internal suspend fun TechnoApi.requestCarts(
    params: String,
    path: String,
    body: Any,
    result: ApiResponse
): ApiResponse {
    try {
        val response: Response<Cart> =
            service.getCarts("Bearer $params", body as String).await()
        val rawResponse: okhttp3.Response = response.raw()

        result.isSuccess = rawResponse.isSuccessful
        result.statusCode = rawResponse.code

        if (!rawResponse.isSuccessful) {
            result.addError(
                ApiErrors.ErrorTexts.localizeError(
                    rawResponse.code,
                    path,
                    null
                )
            )
        } else {
            // A successful response with a null body throws here and is handled by the catch
            // below.
            val cart: Cart = response.body()!!
            result.body = CartResponse(cart)
        }
    } catch (e: Exception) {
        // Any exception, including a failed cast, is recorded with code -1 and its message, or an
        // empty string if there is none.
        result.addError(
            ApiErrors.ErrorTexts.localizeError(
                -1,
                path,
                e.message ?: ""
            )
        )
        Timber.d(" _status.value: exceptionText " + e.message)
        e.printStackTrace()
    }
    return result
}
