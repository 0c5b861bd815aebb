package handlers

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

/** A task failure that nothing waits on: it is logged. */
class DefaultHandler : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e)
    }
}
