/*
 * Resumes a suspended coroutine by throwing the Task's failure into it, so the awaiting call gets
 * the same exception the Task reported.
 */
package app.tasks4

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationFailureListener(continuation: CancellableContinuation<String>) :
    OnFailureListener {
    private val continuation: Continuation<String> = continuation

    override fun onFailure(e: Exception) {
        continuation.resumeWithException(e)
    }
}
