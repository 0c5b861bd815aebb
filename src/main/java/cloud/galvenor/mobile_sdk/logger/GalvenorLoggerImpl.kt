package cloud.galvenor.mobile_sdk.logger

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's logger: debug (b, c; d with its throwable) and warning (e, g; h with its throwable) lines
 * tagged with the caller's class, and [loggerScope], where log processing runs off the main thread.
 */
object GalvenorLoggerImpl {

    val loggerScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun b(parent: Any, message: String) {
        Log.d(tag(parent), message)
    }

    fun c(parent: Any, message: String) {
        Log.d(tag(parent), message)
    }

    fun d(parent: Any, message: String, exception: Throwable) {
        Log.d(tag(parent), message, exception)
    }

    fun e(parent: Any, message: String) {
        Log.w(tag(parent), message)
    }

    fun g(parent: Any, message: String) {
        Log.w(tag(parent), message)
    }

    fun h(parent: Any, message: String, exception: Throwable) {
        Log.w(tag(parent), message, exception)
    }

    private fun tag(parent: Any): String = parent.javaClass.simpleName
}
