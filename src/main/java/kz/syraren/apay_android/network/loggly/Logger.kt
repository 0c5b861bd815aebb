package kz.syraren.apay_android.network.loggly

import android.util.Log

/** The SDK's log: each page writes what it opens with (to the device log under the SDK's tag). */
object Logger {
    private const val TAG = "SyraRenSdk"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
