package app.analytics11

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskResumeListener<TResult> internal constructor(private val continuation: Continuation<Any?>) :
    OnCompleteListener<Any?> {
    /**
     * If the task fails with a null exception, the continuation is never resumed and the awaiting
     * coroutine stays suspended.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            task.exception?.let {
                continuation.resumeWithException(it)
            }
        }
    }
}
