package result

/** The success value, or null for a failure or an empty result. */
fun <T> ApiResult<T>.successOrNull(): T? = (this as? ApiResult.Success)?.data

/** [map] under the name the main page's recommendation blocks use. */
inline fun <T, R> ApiResult<T>.mapBaseSuccess(transform: (T) -> R): ApiResult<R> = map(transform)
