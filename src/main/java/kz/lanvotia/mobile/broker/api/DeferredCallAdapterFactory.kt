package kz.lanvotia.mobile.broker.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit calls declared as `Deferred<Response<T>>` or `Deferred<T>` (the order service's
 * network.OmsApi): the call starts at once and the Deferred completes with its answer; cancelling
 * the Deferred cancels the call. A `Deferred<T>` fails with HttpException on an error status.
 */
class DeferredCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        val inner = getParameterUpperBound(0, returnType as ParameterizedType)
        return if (getRawType(inner) == Response::class.java) {
            ResponseAdapter<Any>(getParameterUpperBound(0, inner as ParameterizedType))
        } else {
            BodyAdapter<Any>(inner)
        }
    }

    private class ResponseAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) { deferred.complete(response) }
                override fun onFailure(call: Call<T>, t: Throwable) { deferred.completeExceptionally(t) }
            })
            return deferred
        }
    }

    private class BodyAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
                override fun onFailure(call: Call<T>, t: Throwable) { deferred.completeExceptionally(t) }
            })
            return deferred
        }
    }
}
