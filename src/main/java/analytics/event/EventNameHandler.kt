package analytics.event

import android.util.Log

/** Where the analytics providers write a line for each event they send (the app's debug log). */
fun interface EventNameHandler {
    fun log(message: String)

    companion object {
        /** Writes to the system log under the tag "Analytics". */
        val LOGCAT = EventNameHandler { Log.d("Analytics", it) }
    }
}
