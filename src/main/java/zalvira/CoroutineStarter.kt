/*
 * Starts a suspending function with a receiver. It creates the coroutine unintercepted, wraps it
 * with the interceptor from the completion's context, and resumes it with Unit through the
 * cancellable path.
 */
@file:OptIn(InternalCoroutinesApi::class)

package zalvira

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter : Any() {

    @JvmStatic
    fun <R, T> (suspend (R) -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>
    ) {
        try {
            // Because of interception, a dispatcher in the completion's context decides whether
            // the first step runs inline or is dispatched elsewhere.
            val prev = createCoroutineUnintercepted(receiver, completion)
                .intercepted()
            prev.resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // The failure is reported to the completion and still propagated to the caller.
            completion.resumeWithException(e)
            throw e
        }
    }
}
