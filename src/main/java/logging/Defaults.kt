package logging

import android.util.Log

/** The log level the support chat's mappers log at. */
object Defaults {
    var logLevel: Int = Log.INFO
}
