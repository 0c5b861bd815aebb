/*
 * Builds Handlers whose messages are asynchronous, choosing by API level between the public
 * createAsync factory and a hidden constructor, and falling back to a plain Handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerContext

object MainHandlerFactory {
    val UNSET = 0

    @Volatile private var  choreographer : Choreographer? = null

    /**
     * Runs once, on first access of the object; the wrapped main-looper handler is discarded and
     * any exception is swallowed by runCatching.
     */
    init {
        kotlin.runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    /**
     * Creates an instance of [Handler] tied to the given [looper].
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createHandler(looper: Looper): Handler {
        // From API 28, the static createAsync is called by reflection with a null receiver; each
        // call makes a new Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            // The result value is not cached
            val async = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            return async as Handler
        }

        // Below API 28: hidden async constructor, or a plain Handler if it is missing
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // Arguments are the looper, no callback, and true for async; other reflection exceptions
        // propagate to the caller as the @Throws list declares.
        return constructor.newInstance(looper, null, true)
    }
}
