/*
 * Handles only service methods that return Call<ApiResult<T>>. For any other return type it gives
 * null, so Retrofit moves on to other factories. The adapter it builds reports T as the body type
 * to decode.
 */
package network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import result.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import app.snackbar.Serializer

class ResultCallAdapterFactory(
    private val serializer: Serializer
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) !== Call::class.java) return null
        val delegateReturnType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(delegateReturnType) !== ApiResult::class.java) return null
        // For Call<ApiResult<User>>, delegateReturnType is ApiResult<User> and responseType is
        // User.
        val responseType = getParameterUpperBound(0, delegateReturnType as ParameterizedType)
        return ResultCallAdapter<Any>(responseType, serializer)
    }
}
