package results

import result.ApiResult
import result.ApiResult2

/** Runs [block] with the data of a success. */
inline fun <T> ApiResult2<T>.success(block: (T?) -> Unit) {
    if (this is ApiResult2.Success) block(data)
}

/** Runs [block] with the failure of an error. */
inline fun <T> ApiResult2<T>.failure(block: (ApiResult.Failure?) -> Unit) {
    if (this is ApiResult2.Error) block(error)
}

/** Runs [block] with the data of a success. */
inline fun <T> ApiResult2<T>.onSuccess(block: (T?) -> Unit) = success(block)

/** Runs [block] with the failure of an error. */
inline fun <T> ApiResult2<T>.onFailure(block: (ApiResult.Failure) -> Unit) {
    if (this is ApiResult2.Error) block(error)
}
