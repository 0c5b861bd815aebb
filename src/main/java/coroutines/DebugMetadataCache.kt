/*
 * Holds up to three reflected methods in one shared mutable field, which stays null until
 * assigned; Empty is the instance whose three methods are all null.
 */
package coroutines

import java.lang.reflect.Method

internal object DebugMetadataCache {

    // Not volatile
    @JvmField
    var methodReferences: MethodReferences? = null

    @JvmField
    internal val Empty = MethodReferences(null, null, null)

    class MethodReferences(
        @JvmField val invokeMethod: Method?,
        @JvmField val createMethod: Method?,
        @JvmField val getMethod: Method?
    )
}
