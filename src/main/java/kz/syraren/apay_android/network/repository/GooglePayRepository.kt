/*
 * Fetches the payment-button and merchant settings from ApayApi through callbacks rather than
 * return values. Each getter wraps its API call in safeApiFlowCall, reads the body of the HTTP
 * response in a result lambda, and passes these along with the error callback to execute. Execute
 * forwards all of them to the BaseCoroutineDelegate.
 */
package kz.syraren.apay_android.network.repository

import syraren.api.ApayApi
import kz.syraren.apay_android.data.model.GooglePayButtonResponse
import kz.syraren.apay_android.data.model.GooglePayMerchantResponse
import kz.syraren.apay_android.network.base.safeApiFlowCall
import kz.syraren.apay_android.network.coroutines.BaseCoroutineDelegate
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

internal class GooglePayRepository(private val api: ApayApi) {
    /**
     * Built once for each repository instance, so every request from this object runs through the
     * same delegate.
     */
    private val coroutineDelegate = BaseCoroutineDelegate()

    fun getGooglePayButton(
        result: (GooglePayButtonResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        // The tag is null. The result callback runs only when the response has a body; a null body
        // throws IllegalStateException instead of calling result.
        execute(
            null,
            { safeApiFlowCall { api.getGooglePayButton() } },
            { body -> body.body()?.let { result(it) } ?: throw IllegalStateException(Unit.toString()) },
            error
        )
    }

    fun getGooglePayMerchant(
        result: (GooglePayMerchantResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        // This is handled like the button request: a response without a body throws instead of
        // reaching result.
        execute(
            null,
            { safeApiFlowCall { api.getGooglePayMerchant() } },
            { body -> body.body()?.let { result(it) } ?: throw IllegalStateException(Unit.toString()) },
            error
        )
    }

    // Hands the request over to the shared coroutine delegate.
    fun <T> execute(
        tag: Any?,
        requestFlow: suspend () -> Flow<T>,
        result: (T) -> Unit,
        error: (Response<T>) -> Unit
    ) {
        coroutineDelegate.execute(tag, requestFlow, result, error)
    }
}
