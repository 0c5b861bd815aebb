package result

/** The success's data transformed; a failure or an empty result passed on as it is. */
suspend fun <T, R> ApiResult<T>.suspendMap(transform: suspend (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(data), code)
    is ApiResult.Failure -> this
    is ApiResult.Empty -> ApiResult.Empty
}
