/*
 * Listens for an incoming SMS through the Play services SMS User Consent flow and passes the
 * digits from it to a callback. It walks the context chain to the hosting ComponentActivity,
 * starts consent on the SMS retriever client, and registers a broadcast receiver while in
 * composition. On a successful broadcast the consent intent is launched; if the user approves, the
 * message is cut down to digits and given to onCodeReceived.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import androidx.activity.ComponentActivity as d_2
import timber.log.Timber

@Composable
fun LaunchOtpRetriever(
    codeLength: Int = 4,
    onCodeReceived: (String) -> Unit = {}
) {
    var context = LocalContext.current

    // Unwraps ContextWrapper layers until a d_2 is found; a context that is neither ends the
    // search with an IllegalStateException.
    while (context !is d_2) {
        context = if (context is ContextWrapper) {
            context.baseContext
        } else {
            throw IllegalStateException("no activity")
        }
    }

    val activity = context as d_2

    // A null sender lets a message from any sender trigger the consent prompt.
    SmsRetriever.getClient(activity).startSmsUserConsent(null)

    val smsReceiverLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { it: ActivityResult ->
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val oneTimeCode = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Keeps the first codeLength ASCII digits in order: "Code 12-34-56" with
                    // codeLength 4 gives "1234"; fewer digits, or no message text, give a shorter
                    // or empty string that is still passed on.
                    val code = buildString {
                        var count = codeLength
                        oneTimeCode?.forEach { char ->
                            if (char in '0'..'9' && count > 0) {
                                append(char)
                                count--
                            }
                        }
                    }

                    onCodeReceived(code)
                }
            }
        }
    )

    // Keyed on Unit, so the receiver is registered once per entry into composition and removed in
    // onDispose.
    DisposableEffect(Unit) {
        val smsVerificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras

                    val smsRetrieverStatus =
                        extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                    // Only a successful status carries a consent intent; any other status is
                    // ignored.
                    if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // Shows the system consent dialog; the user's answer comes back
                            // through the launcher's onResult above.
                            smsReceiverLauncher.launch(consentIntent!!)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e(e)
                        }
                    }
                }
            }
        }

        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        // From API 33 a runtime receiver needs an explicit export flag; it is exported so Play
        // services can deliver the broadcast, while SEND_PERMISSION limits who may send it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(
                smsVerificationReceiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            activity.registerReceiver(
                smsVerificationReceiver,
                filter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }

        onDispose {
            activity.unregisterReceiver(smsVerificationReceiver)
        }
    }
}
