package result

/** A success's value mapped with [transform] run on it as receiver; a failure or empty result passes on as it is. */
inline fun <T, R> ApiResult<T>.mapAndMapFailure(transform: T.() -> R): ApiResult<R> = map { it.transform() }
