/*
 * Coroutine context element, keyed by CoroutineErrorHandler.Key, that receives exceptions passed
 * to its handler and writes each one's full stack trace to the image loader's logger. When the
 * loader has no logger, nothing is recorded, and the exception is not rethrown.
 */
package app.imageloader

import coil.RealImageLoader
import coroutines.CoroutineErrorHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ImageLoadExceptionHandler(
    val imageLoader: RealImageLoader
) : CoroutineErrorHandler, AbstractCoroutineContextElement(CoroutineErrorHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        imageLoader.let {
            val logger = it.logger
            logger?.checkLevel()
            logger?.log("RealImageLoader: " + exception.stackTraceToString())
        }
    }
}
