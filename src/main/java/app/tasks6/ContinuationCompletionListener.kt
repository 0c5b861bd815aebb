/*
 * Resumes a coroutine continuation when a Task completes: with the exception on failure, by
 * cancelling it on cancellation, else with the result.
 */
package app.tasks6

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationCompletionListener<TResult>(
    val continuation: CancellableContinuation<TResult>,
) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        (task.exception ?: // Failure
                if (task.isCanceled) { // Cancellation
                    continuation.cancel()
                    return
                } else {
                    // Success
                    return continuation.resume(task.result)
                }).let { continuation.resumeWithException(it) }
    }
}
