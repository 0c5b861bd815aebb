package size

import android.view.ViewTreeObserver
import app.helpers.HashUtils
import kotlinx.coroutines.CancellableContinuation

class PreDrawListener(
    val view: ViewSizeResolver<*>,
    val viewTreeObserver: ViewTreeObserver,
    val continuation: CancellableContinuation<Size2>,
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Resuming a continuation twice throws, and onPreDraw can still fire before removal takes
     * effect.
     */
    var resumed = false

    override fun onPreDraw(): Boolean {
        // A null size leaves the listener registered, so it tries again on the next pre-draw.
        val size = HashUtils.measuredSize(view) ?: return true

        // The original observer may be dead; fall back to the view's current one.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            view.view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        // Resume the continuation only once.
        if (!resumed) {
            resumed = true
            continuation.resumeWith(Result.success(size))
        }

        // Never cancels the pending draw.
        return true
    }
}
