/*
 * Runs a scope coroutine's block on the caller's thread without dispatch, and turns its immediate
 * outcome into a return value, a thrown exception or the suspended marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package zalvira

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object CoroutineUndispatched : Any() {

    // Runs the block in place; returns its result, or COROUTINE_SUSPENDED when it suspended
    // or the coroutine still waits for its children.
    @JvmStatic
    fun <T, R> startCoroutineUndispatched(
        completion: ScopeCoroutine<T>, receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // The cast calls the block directly, with the completion as its continuation. An exception
        // thrown before the first suspension becomes CompletedExceptionally, so it goes through
        // the same completion path as a normal result.
        val result = try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        if (result !== COROUTINE_SUSPENDED)  {
            // Hands the result to the scope coroutine once. COMPLETING_WAITING_CHILDREN means
            // children are still running, so the caller is told it suspended.
            val state = completion.makeCompletingOnce(result)
            if (state !== COMPLETING_WAITING_CHILDREN) {
                if (state is CompletedExceptionally) {
                    // A failed block, or a child's failure, is rethrown to the caller instead of
                    // being returned.
                    throw state.cause
                } else {
                    return state.unboxState()
                }
            }
        }
        return COROUTINE_SUSPENDED
    }
}
