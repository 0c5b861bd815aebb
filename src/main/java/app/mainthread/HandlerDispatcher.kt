/*
 * Abstract base for dispatchers that also implement Delay; subclasses supply the dispatching,
 * while timeouts are handed to the shared default executor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_SUPER_INTERFACE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.mainthread

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle

abstract class HandlerDispatcher : CoroutineDispatcher(), Delay {

    /**
     * The block runs on DefaultExecutor's thread after timeMillis, not on this dispatcher, and the
     * returned handle cancels it.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
    }
}
