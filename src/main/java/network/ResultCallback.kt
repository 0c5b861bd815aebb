/*
 * Turns every Retrofit outcome into an ApiResult and always delivers it through onResponse as a
 * successful Response. Callers therefore never see onFailure. The status code decides success, and
 * thrown errors map to failure variants.
 */
package network

import java.io.IOException
import result.ApiResult
import result.ErrorInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class ResultCallback<R>(
    private val delegate: ResultCall<R>,
    private val callback: Callback<ApiResult<R>>
) : Callback<R> {

    override fun onResponse(call: Call<R>, response: Response<R>) {
        val code = response.raw().code
        // The raw status is used, so any 2xx status, including 204, counts as success.
        val result: ApiResult<R> = if (code in 200..299) {
            @Suppress("UNCHECKED_CAST")
            val body = response.body() ?: Unit as R
            ApiResult.Success(body, code)
        } else {
            // The error body is read once here, and both the raw text and the parsed message are
            // kept in the failure.
            val errorText = response.errorBody()?.string()
            val message = parseErrorMessage(errorText,delegate.serializer)
            val errorInfo =
                ErrorInfo(code, call.request().url.toString(), errorText)
            ApiResult.Failure.HttpError(message, errorInfo)
        }
        // The delegate is passed instead of the inner call, so callers get back the wrapper they
        // enqueued.
        callback.onResponse(delegate, Response.success(result))
    }

    override fun onFailure(call: Call<R>, t: Throwable) {
        // Any IOException, including timeouts and lost connections, is reported as Canceled.
        val failure = when (t) {
            is IOException -> ApiResult.Failure.Canceled
            is HttpException -> {
                val errorText = t.response()?.errorBody()?.string()
                val message = parseErrorMessage(errorText,delegate.serializer)
                ApiResult.Failure.HttpError(
                    message,
                    ErrorInfo(
                        t.code(),
                        call.request().url.toString(),
                        errorText
                    )
                )
            }
            else -> ApiResult.Failure.UnknownError(t.message)
        }
        t.printStackTrace()
        callback.onResponse(delegate, Response.success(failure))
    }
}
