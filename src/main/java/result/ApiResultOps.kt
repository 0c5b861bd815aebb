package result

/** The success value passed through [transform]; a failure or an empty result as it is. */
inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(data), code)
    is ApiResult.Failure -> this
    is ApiResult.Empty -> ApiResult.Empty
}

/** Runs [action] with the success value; the result is passed on unchanged. */
inline fun <T> ApiResult<T>.onSuccess(action: (T) -> Unit): ApiResult<T> =
    also { if (it is ApiResult.Success) action(it.data) }
