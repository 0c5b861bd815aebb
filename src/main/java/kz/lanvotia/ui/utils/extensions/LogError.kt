package kz.lanvotia.ui.utils.extensions

import result.ApiResult
import timber.log.Timber

/** Logs a failed result (the broker SMS screen's profile load); any other result logs nothing. */
fun ApiResult<*>.logError() {
    if (this is ApiResult.Failure || this is ApiResult.Empty) Timber.e("request failed: %s", this)
}
