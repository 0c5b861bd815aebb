package crash

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Facebook's CrashShieldHandler under the name (and argument order) app.reflect.ReflectUtils calls. */
object CrashReporter {
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)
    fun handleThrowable(o: Any, t: Throwable) = CrashShieldHandler.handleThrowable(t, o)
}
