/*
 * Resumes a suspended coroutine with a CancellationException when a Play services Task reports
 * cancellation, so the awaiting code sees the cancellation as a thrown exception. It stores the
 * continuation only through its plain Continuation interface.
 */
package app.tasks4

import com.google.android.gms.tasks.OnCanceledListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ContinuationCancelListener(continuation: CancellableContinuation<String>) :
    OnCanceledListener {
    private val continuation: Continuation<String> = continuation

    override fun onCanceled() {
        continuation.resumeWithException(CancellationException())
    }
}
