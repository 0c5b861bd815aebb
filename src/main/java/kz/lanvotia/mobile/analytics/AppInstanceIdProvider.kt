package kz.lanvotia.mobile.analytics

import androidx.annotation.Keep
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import tagmanager.ValueProvider
import timber.log.Timber
import tracking.FA

@Keep
class AppInstanceIdProvider : ValueProvider {

    /**
     * One getAppInstanceId() task is started with two listeners; success resumes the continuation
     * with the id, failure with an empty string.
     */
    suspend fun getAppInstanceId() = suspendCoroutine<String> { continuation ->
        val task = FA.getAnalytics().getAppInstanceId()
        task.addOnCompleteListener(AppInstanceIdCompleteListener(continuation))
        task.addOnFailureListener(AppInstanceIdFailureListener(continuation))
    }

    @Keep
    override fun getValue(map: MutableMap<String, Any>): String {
        // Logs the incoming map before blocking on the id lookup.
        Timber.d("ReesTagProvider:getValueAPPINSTANCEID=${map}")
        // Blocks the caller until the instance id task reports back
        return runBlocking { getAppInstanceId() }
    }

    class AppInstanceIdCompleteListener(
        private val continuation: Continuation<String>
    ) : OnCompleteListener<String?> {
        /**
         * Runs on both success and failure but resumes only on success; an empty result becomes an
         * empty string, so callers never receive null.
         */
        override fun onComplete(task: Task<String?>) {
            if (task.isSuccessful) continuation.resume(task.result ?: "")
        }
    }

    class AppInstanceIdFailureListener(
        private val continuation: Continuation<String>
    ) : OnFailureListener {
        /**
         * Failure also yields an empty string, so the tag value is blank rather than an exception.
         */
        override fun onFailure(e: Exception) {
            continuation.resume("")
        }
    }

}
