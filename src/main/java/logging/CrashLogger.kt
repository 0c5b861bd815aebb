package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The crash reporter (Firebase Crashlytics) under the names the code calls it by. Where the app
 * runs without Firebase set up (tests, no google-services values), the same lines go to the log.
 */
object CrashLogger {
    fun get(): CrashLog = CrashLog
    fun getInstance(): CrashLog = CrashLog
    fun instance(): CrashLog = CrashLog
}

object CrashLog {
    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: IllegalStateException) {
            null
        }

    fun log(message: String) {
        crashlytics?.log(message) ?: Timber.tag("crash").i(message)
    }

    /** A caught exception, reported without ending the app. */
    fun recordException(throwable: Throwable) {
        crashlytics?.recordException(throwable) ?: Timber.tag("crash").w(throwable)
    }

    fun record(throwable: Throwable) = recordException(throwable)

    fun report(throwable: Throwable) = recordException(throwable)

    /** A value sent with the next crash report. */
    fun record(key: String, value: String) {
        crashlytics?.setCustomKey(key, value) ?: Timber.tag("crash").i("%s=%s", key, value)
    }
}
