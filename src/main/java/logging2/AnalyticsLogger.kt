package logging2

import cloud.galvenor.mobile_sdk.logger.GalvenorLoggerImpl

fun Any.logDebug(message: String) {
    GalvenorLoggerImpl.b(this, message)
}

// Falls back to the message-only overload when no throwable is given.
fun Any.logDebugWithError(message: String, e: Throwable?) {
    e?.let {
        GalvenorLoggerImpl.d(this, message, it)
    } ?: GalvenorLoggerImpl.c(this, message)
}

fun Any.logWarning(message: String) {
    GalvenorLoggerImpl.e(this, message)
}

// Falls back to the message-only overload when no throwable is given.
fun Any.logWarningWithError(message: String, e: Throwable?) {
    e?.let {
        GalvenorLoggerImpl.h(this, message, it)
    } ?: GalvenorLoggerImpl.g(this, message)
}
