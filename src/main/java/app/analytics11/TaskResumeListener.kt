package app.analytics11

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskResumeListener<TResult> internal constructor(private val continuation: Continuation<Any?>) :
    OnCompleteListener<Any?> {
    /**
     * If the task fails with a null exception or is cancelled, the continuation is resumed with a
     * CancellationException.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(
                task.exception ?: CancellationException("Task was cancelled or failed without an exception.")
            )
        }
    }
}
