/*
 * Turns the REES46 SDK's callback-based back-in-stock and price-drop subscriptions into suspend
 * functions that return ApiResult<Unit>. Each public method suspends with suspendCoroutine, starts
 * the SDK request and hands the continuation to a listener object. The listener's onError resumes
 * the caller with Failure.UnknownError, and its onSuccess resumes with Success carrying Unit. The
 * two listeners differ only in their error text: the back-in-stock listener receives it from the
 * injected StringResources, while the price-drop listener uses a fixed literal.
 */
package kz.lanvotia.subscription.data.repository

import com.belritix.api.OnApiCallbackListener
import com.rees46.sdk.REES46
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import subscription.SubscriptionStrings
import org.json.JSONObject
import network.StringResources
import repository.SubscriptionRepository
import result.ApiResult

class SubscriptionRepositoryImpl(private val languageResources: StringResources) : SubscriptionRepository {
    override suspend fun subscribeToProductAvailability(
        productId: String,
        email: String
    ): ApiResult<Unit> {
        // Resolved before the SDK call, since loading the string suspends
        val errorMessage = languageResources.getString(SubscriptionStrings.subscription_something_error_occurred)
        // The caller stays suspended until the listener resumes it. A continuation can be resumed
        // only once, so a second callback on the same listener would throw IllegalStateException.
        return suspendCoroutine { cont ->
            REES46.getInstance().subscribeForBackInStock(
                productId,
                email,
                null, null,
                BackInStockCallback(
                    errorMessage = errorMessage,
                    continuation = cont
                )
            )
        }
    }

    override suspend fun subscribeToPriceFall(
        productId: String,
        email: String,
        price: Double
    ): ApiResult<Unit> = suspendCoroutine { continuation ->
        REES46.getInstance().subscribeForPriceDrop(
            productId,
            price,
            email,
            null,
            PriceDropCallback(continuation)
        )
    }

    class PriceDropCallback(
        private val continuation: Continuation<ApiResult<Unit>>
    ) : OnApiCallbackListener() {
        override fun onError(statusCode: Int, message: String?) {
            // The status code and SDK message go only to the base listener, so the returned
            // failure carries neither.
            super.onError(statusCode, message)
            continuation.resume(
                ApiResult.Failure.UnknownError(
                    "Произошла ошибка.\nПопробуйте позже"
                )
            )
        }

        /**
         * The response body is ignored, and every success is reported as Unit with null as the
         * second Success argument.
         */
        override fun onSuccess(responseObj: JSONObject?) {
            continuation.resume(
                ApiResult.Success(
                    data = Unit,
                    null
                )
            )
        }
    }

    class BackInStockCallback(
        private val errorMessage: String?,
        private val continuation: Continuation<ApiResult<Unit>>
    ) : OnApiCallbackListener() {
        override fun onError(statusCode: Int, message: String?) {
            super.onError(statusCode, message)
            continuation.resume(
                ApiResult.Failure.UnknownError(
                    errorMessage
                )
            )
        }

        override fun onSuccess(responseObj: JSONObject?) {
            continuation.resume(
                ApiResult.Success(
                    data = Unit,
                    null
                )
            )
        }
    }
}
