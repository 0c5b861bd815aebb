/*
 * Carries one of two deferred callbacks, with the type fixed by whichever public constructor built
 * it. Type 1 passes a camera session and an aborted capture sequence id, held in index, to the
 * wrapped session callback. Type 0 reports a failed IntentSender launch back to the activity
 * result registry for the request numbered index.
 */
package app.tasks2

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import androidx.activity.`ComponentActivity$f`
import app.capture.CaptureSessionCallbacks

class ResultRunnable private constructor(@JvmField val type: Int, @JvmField val target: Any, @JvmField val index: Int, @JvmField val data: Any) :
    Runnable {
    constructor(target: CaptureSessionCallbacks.CallbackWrapper, data: CameraCaptureSession, index: Int) : this(
        1,
        target,
        index,
        data
    )

    constructor(target: `ComponentActivity$f`, index: Int, data: IntentSender.SendIntentException) : this(
        0,
        target,
        index,
        data
    )

    override fun run() {
        when (type) {
            1 -> {
                val sessionCB = target as CaptureSessionCallbacks.CallbackWrapper
                val session = data as CameraCaptureSession
                sessionCB.wrapped.onCaptureSequenceAborted(
                    session,
                    index
                )
            }
            0 -> {
                val registryIndex: androidx.activity.result.a_2 = target as `ComponentActivity$f`
                val e = data as IntentSender.SendIntentException

                // Delivers result code 0, the platform's RESULT_CANCELED value, for request index,
                // with the send exception attached under the intent-sender-request action and
                // extra.
                registryIndex.a(
                    index,
                    0,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e)
                )

            }
        }
    }
}
