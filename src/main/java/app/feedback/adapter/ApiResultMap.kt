package app.feedback.adapter

import result.ApiResult

/** The success's data mapped by [transform]; any other result as it is. */
internal inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(data), code)
    is ApiResult.Failure -> this
    ApiResult.Empty -> ApiResult.Empty
}
