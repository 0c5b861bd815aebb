/*
 * Wraps a suspending call in a cold Flow that emits its single result.
 */
package kz.syraren.apay_android.network.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T : Any> safeApiFlowCall(call: suspend () -> T): Flow<T> {
    return flow {
        // Runs on each collection; an exception from call reaches the collector uncaught.
        val response = call()
        emit(response)
    }
}
