/*
 * Wraps the listener-based fetchAndActivate call as a suspend function that yields an ApiResult.
 * It gives up once the configured fetch timeout has passed.
 */
package kz.lanvotia.mobile.util.firebase

import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import result.ApiResult
import result.ErrorInfo
import config.FragmentInjector

suspend fun FragmentInjector.onFetchAndActivate(): ApiResult<Unit> {
    return try {
        // fetchTimeoutInSeconds is scaled to milliseconds for withTimeout, so a 60-second setting
        // allows 60000 ms.
        withTimeout(timeMillis = getInfo().configSettings.fetchTimeoutInSeconds * 1000L) {
            // Success, failure and cancellation listeners each resume with their own result, and
            // every failure is reported with code 500.
            suspendCancellableCoroutine<ApiResult<Unit>> { continuation ->
                fetchAndActivate()
                    .addOnSuccessListener { continuation.resume(ApiResult.Success(Unit, null)) }
                    .addOnFailureListener { continuation.resume(ApiResult.Failure.HttpError(it.message, ErrorInfo(500, null, null))) }
                    .addOnCanceledListener { continuation.resume(ApiResult.Failure.Canceled) }
            }
        }
    } catch (e: TimeoutCancellationException) {
        // A timeout maps to the same Canceled result as a cancelled fetch.
        ApiResult.Failure.Canceled
    }
}
