package result

/** The next call made with the success value; a failure or an empty result as it is. */
inline fun <T, R> ApiResult<T>.flatMap(transform: (T) -> ApiResult<R>): ApiResult<R> = when (this) {
    is ApiResult.Success -> transform(data)
    is ApiResult.Failure -> this
    is ApiResult.Empty -> ApiResult.Empty
}
