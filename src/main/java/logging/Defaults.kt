package logging

import android.util.Log

/** The log level the support chat's mappers log at (written: no file held it). */
object Defaults {
    var logLevel: Int = Log.INFO
}
