/*
 * Reports whether a class can be loaded and initialized by name, returning false on any failure
 * and logging it when a logger is given.
 */
package app.platform

import com.amplitude.common.Logger

object ClassChecker {
    @Suppress("SwallowedException")
    fun isClassAvailable(clazz: String, logger: Logger?): Boolean {
        val loaded: Class<*>? = try {
            Class.forName(clazz)
        } catch (e: ClassNotFoundException) {
            logger?.debug("Class not available:$clazz: $e")
            null
        } catch (e: UnsatisfiedLinkError) {
            logger?.error("Failed to load (UnsatisfiedLinkError) $clazz: $e")
            null
        } catch (e: Throwable) {
            // Class.forName also runs static initializers, so their errors end up here.
            logger?.error("Failed to initialize $clazz: $e")
            null
        }
        return loaded != null
    }
}
