package app.tasks6

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the completion of the Task, without blocking a thread.
 *
 * This method will return the result of the task once it is complete, but if an error occurs,
 * that error will be thrown instead. **This method will only return the value of the task once it
 * is complete.** If the task is not needed, cancel the running coroutine instead.
 *
 * @throws [kotlinx.coroutines.CancellationException] if this task is cancelled (normally)
 * @throws Throwable the cause of failure if this task has failed for any reason.
 */
suspend fun <T> Task<T>.await(): T {
    // An already finished task is answered at once, with no listener registered and no suspension.
    if (isComplete) {
        val e = exception
        return when {
            e != null -> throw e
            // A java.util.concurrent CancellationException is thrown here, which kotlinx treats as
            // normal coroutine cancellation.
            isCanceled -> throw CancellationException("Task $this was cancelled normally.")
            else -> result
        }
    }

    // Cancelling the coroutine does not cancel the task; the listener is still attached and calls
    // a cancelled continuation.
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(DirectExecutor, ContinuationCompletionListener(continuation))
    }
}
