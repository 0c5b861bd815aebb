package kz.lanvotia.cart.ui

import result.ApiResult

/** Runs [onSuccess] with a success's data or [onFailure] with a failure; an empty result runs neither. */
internal inline fun <T> ApiResult<T>.on(onSuccess: (T) -> Unit, onFailure: (ApiResult.Failure) -> Unit) {
    when (this) {
        is ApiResult.Success -> onSuccess(data)
        is ApiResult.Failure -> onFailure(this)
        is ApiResult.Empty -> Unit
    }
}
