/*
 * On API levels 26 and 27 only, hands each coroutine exception to the thread's uncaught-exception
 * pre-handler, which is reached through a static getter on Thread found by reflection. The lookup
 * result is cached in a volatile field that starts out as the handler itself, meaning not looked
 * up yet. On other API levels, or when no handler object comes back, handleException does nothing.
 */
package app.mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * An exception handler for Android.
 */
class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Holds `this` until the first lookup, then the Method or null; null is stored too, so a
     * missing method is not looked up again.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk in 26..27) {
            val preHandlerMethod = when (val preHandler = _preHandler) {
                this -> {
                    // not initialized yet; store the result
                    val found = try {
                        val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        if (Modifier.isPublic(method.modifiers) &&
                            Modifier.isStatic(method.modifiers)) {
                            method
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        null
                    }
                    _preHandler = found
                    found
                }
                else -> preHandler as Method?
            }
            // invoke(null) works only because the method was required to be static above.
            val result = preHandlerMethod?.invoke(null)
            if (result is Thread.UncaughtExceptionHandler) {
                result.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
