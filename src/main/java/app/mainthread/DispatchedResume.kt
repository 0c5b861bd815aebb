/*
 * Runnable that, when run, resumes a Unit continuation on the current thread, skipping another
 * dispatch through the given HandlerContext; the suppressions allow use of internal
 * kotlinx.coroutines types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE")

package app.mainthread

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext

/**
 * Resumes the continuation with [Unit] undispatched on [dispatcher].
 */
class DispatchedResume(continuation : CancellableContinuationImpl<Unit>, val dispatcher: HandlerContext) : Runnable {
    val continuation: CancellableContinuation<Unit> = continuation

    override fun run() {
      with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
