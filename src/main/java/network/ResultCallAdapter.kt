/*
 * Reports the inner response type so the converter decodes bodies as that type, and wraps each
 * call Retrofit makes in a ResultCall.
 */
package network

import java.lang.reflect.Type
import result.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter
import app.snackbar.Serializer

internal class ResultCallAdapter<R>(
    private val responseType: Type,
    private val serializer: Serializer
) : CallAdapter<R, Call<ApiResult<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Call<ApiResult<R>> {
        return ResultCall<R>(call,serializer)
    }
}
