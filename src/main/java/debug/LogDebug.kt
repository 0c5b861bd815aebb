package debug

import logging.DebugLogger

/** A debugging step of the screens, kept in the app's trail of steps. */
fun logDebug(message: String) = DebugLogger.log(message)
