package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Facebook's CrashShieldHandler under the name (and argument order) view.sensitive.SensitiveInputDetector calls. */
object CrashReporter {
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)
    fun handleThrowable(o: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, o)
}
