/*
 * Turns SMS Retriever broadcasts into posts on SmsVerificationUtils.smsIntentRequests: a consent
 * intent is posted as a success and a timeout as a cancellation.
 */
package kz.lanvotia.mobile.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import events.Event
import kz.lanvotia.auth.ui.sms.SmsVerificationUtils
import result.ApiResult

/**
 * Receives SMS Retriever broadcasts and forwards the consent intent or the timeout to [SmsVerificationUtils].
 */
class SmsVerificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) {
            return
        }

        val extras = intent.extras
        // A missing or non-Status extra leaves status null, so neither branch below fires.
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

        when {
            status?.statusCode == CommonStatusCodes.SUCCESS -> {
                val smsIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                // Nothing is posted if the consent intent is absent.
                smsIntent?.let { SmsVerificationUtils.smsIntentRequests.postValue(Event(ApiResult.Success(it, null))) }
            }
            // Other status codes post nothing.
            status?.statusCode == CommonStatusCodes.TIMEOUT -> {
                SmsVerificationUtils.smsIntentRequests.postValue(Event(ApiResult.Failure.Canceled))
            }
        }
    }
}
