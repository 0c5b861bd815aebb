/*
 * Wraps a Retrofit call so that its outcome arrives as another type. Cancel, request, state and
 * timeout are forwarded straight to the wrapped call. Asynchronous use goes through enqueue, which
 * gives the wrapped call a ResultCallback that converts each result. Synchronous execute is not
 * supported.
 */
package network

import okhttp3.Request
import okio.Timeout
import result.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal abstract class DelegatingCall<TIn, TOut>(
    protected val proxy: Call<TIn>
) : Call<TOut> {

    // ResultCall is the only subclass
    override fun enqueue(callback: Callback<TOut>) {
        // This cast throws for any other subclass, and clone makes the same assumption.
        val resultCall = this as ResultCall<Any>
        val resultCallback = ResultCallback(resultCall, callback as Callback<ApiResult<Any>>)
        resultCall.proxy.enqueue(resultCallback)
    }

    override fun cancel() {
        proxy.cancel()
    }

    override fun execute(): Response<TOut> {
        throw NotImplementedError()
    }

    override fun request(): Request {
        return proxy.request()
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun clone(): Call<TOut> {
        val resultCall = this as ResultCall<TIn>
        val cloneProxy = resultCall.proxy.clone()
        // The clone gets a cloned proxy and keeps the same serializer.
        return ResultCall<TIn>(cloneProxy, resultCall.serializer) as Call<TOut>
    }
}
