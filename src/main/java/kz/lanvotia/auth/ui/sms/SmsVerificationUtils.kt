/*
 * Bridges the SMS User Consent flow to screens through a process-wide singleton. start registers
 * for one consent message and observes smsIntentRequests for the activity's lifecycle, and a
 * Success carrying an intent is launched for a result under SMS_CONSENT_REQUEST. The activity must
 * pass its result to onActivityResult, which extracts the code and posts it once as an Event that
 * smsCodes and its aliases expose.
 */
package kz.lanvotia.auth.ui.sms

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import events.Event
import events.EventObserver
import handlers.DefaultHandler
import result.ApiResult
import timber.log.Timber
import java.lang.ref.WeakReference

object SmsVerificationUtils {
    /**
     * Must be the same in the launch in start and the check in onActivityResult, or returned
     * messages are ignored.
     */
    private const val SMS_CONSENT_REQUEST = 200

    /**
     * Weak so the singleton does not keep a finished activity alive; each start replaces it.
     */
    var activityRef = WeakReference<FragmentActivity>(null)
    val smsCodeResults = MutableLiveData<Event<String>>()
    val smsCodes: LiveData<Event<String>> = smsCodeResults
    val smsIntentRequests = MutableLiveData<Event<ApiResult<Intent>>>()

    /** The received codes under the names the screens read them by. */
    val smsCodeEvent: LiveData<Event<String>> get() = smsCodes
    val smsCodeResultsAlias: LiveData<Event<String>> get() = smsCodes

    fun handleActivityResult(reqCode: Int, resCode: Int, data: Intent?) = onActivityResult(reqCode, resCode, data)

    fun startListening(activity: FragmentActivity?) = start(activity)

    fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        if (reqCode == SMS_CONSENT_REQUEST && resCode == Activity.RESULT_OK && data != null) {
            // The code is the first four digits found in the message
            val message = data.getStringExtra(
                SmsRetriever.EXTRA_SMS_MESSAGE
            )?.filter {
                // For example, "Code 1234, valid 5 min" keeps "12345" and yields "1234"; a message
                // without digits posts an empty string.
                it in '0'..'9'
            }?.take(4)
            message?.run {
                smsCodeResults.postValue(Event(this))
            }
        }
    }

    fun start(activity: FragmentActivity?) {
        if(activity == null) {
            return
        }
        this.activityRef = WeakReference(activity)

        val client = SmsRetriever.getClient(activity)
        // A null sender lets a message from any number trigger the consent prompt.
        val task: Task<Void> = client.startSmsUserConsent(null)
        task
                .addOnSuccessListener { Timber.d("SmsVerification registered") }
                .addOnFailureListener(DefaultHandler())

        smsIntentRequests.observe(activity, EventObserver {
            if (it is ApiResult.Success) {
                val intent = it.value
                val ctx = activityRef.get()
                if (ctx != null && intent != null) {
                    ctx.startActivityForResult(intent, SMS_CONSENT_REQUEST)
                }
            }
        })
    }
}
