/*
 * Loads merchant information from ApayApi and returns it through callbacks. getMerchantInfo wraps
 * the call in safeApiFlowCall and reads the response body. execute then hands the request, result
 * and error callbacks to a BaseCoroutineDelegate owned by this instance.
 */
package kz.syraren.apay_android.network.repository

import syraren.api.ApayApi
import kz.syraren.apay_android.data.model.MerchantsResponse
import kz.syraren.apay_android.network.base.safeApiFlowCall
import kz.syraren.apay_android.network.coroutines.BaseCoroutineDelegate
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

internal class MerchantsRepository(private val api: ApayApi) {
    private val coroutineDelegate = BaseCoroutineDelegate()

    fun getMerchantInfo(
        result: (MerchantsResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        // A null tag is passed. A response without a body throws IllegalStateException, so result
        // is called only with a non-null MerchantsResponse.
        execute(
            null,
            { safeApiFlowCall { api.getMerchants() } },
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
