/*
 * Wraps three reflection steps so that every failure returns null instead of throwing: loading a
 * class by name, finding a public method and invoking it. Each method first returns null if
 * CrashReporter reports ReflectUtils as crashing. Expected misses are swallowed silently, and any
 * other Throwable is passed to CrashReporter.handleThrowable before returning null. invokeMethod
 * needs the Method that findMethod returns, so the caller must check each null before the next
 * step.
 */
package app.reflect

import crash.CrashReporter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {

    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashReporter.isCrashing(ReflectUtils::class.java)) return null

        return try {
            try {
                Class.forName(className)
            } catch (ignore: ClassNotFoundException) {
                null
            }
        } catch (th: Throwable) {
            CrashReporter.handleThrowable(ReflectUtils::class.java, th)
            null
        }
    }

    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashReporter.isCrashing(ReflectUtils::class.java)) return null

        return try {
            try {
                // getMethod sees only public methods, including inherited ones, and args must
                // match the parameter types exactly.
                clazz.getMethod(methodName, *args)
            } catch (ignore: NoSuchMethodException) {
                null
            }
        } catch (th: Throwable) {
            CrashReporter.handleThrowable(ReflectUtils::class.java, th)
            null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
        if (CrashReporter.isCrashing(ReflectUtils::class.java)) return null

        return try {
            // A non-null obj that is not an instance of clazz makes cast throw ClassCastException,
            // which the outer catch reports. A null result cannot be told apart from a void method
            // or a failed call.
            val receiver = if (obj == null) null else clazz.cast(obj)
            try {
                method.invoke(receiver, *args)
            } catch (ignore: IllegalAccessException) {
                null
            } catch (ignore: InvocationTargetException) {
                null
            }
        } catch (th: Throwable) {
            CrashReporter.handleThrowable(ReflectUtils::class.java, th)
            null
        }
    }
}
