/*
 * Publishes the progress of a suspend API call as a state flow. request launches the call, sets
 * Loading, and then maps the result to Success or Error.
 */
package kz.lanvotia.data

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import flow.StateFlowFactory
import result.ApiResult
import result.ApiResult2

internal class Stated<T>(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val action: (suspend () -> ApiResult<T>)?,
) {

    val state = StateFlowFactory.create<ApiResult2<T>>(ApiResult2.Initial)

    fun request(action: suspend () -> ApiResult<T>) {
        // Each call launches separately, so with overlapping requests the last one to finish sets
        // the final state.
        scope.launch(context) {

            state.value = ApiResult2.Loading
            // A result that is neither Success nor Failure leaves the state at Loading.
            action().also {
                if (it is ApiResult.Success) {
                    state.value = ApiResult2.Success(it.value)
                }
                if (it is ApiResult.Failure) {
                    state.value = ApiResult2.Error(it)
                }
            }
        }
    }
}
