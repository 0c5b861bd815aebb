/*
 * Sends a JSON string to Loggly synchronously, so the calling thread blocks until the call
 * completes.
 */
package apilog

import syraren.api.LogglyApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LogglyReporter(val loggly: LogglyApi) {
    fun send(message: String) {
        val body = message.toRequestBody("application/json".toMediaType())
        loggly.sendLog("YOUR_LOGGLY_TOKEN", body).execute()
    }
}
