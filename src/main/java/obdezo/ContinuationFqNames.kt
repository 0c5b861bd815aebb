/*
 * Holds the fully qualified name of the experimental coroutines Continuation type.
 */
package obdezo

import kotlin.reflect.jvm.internal.impl.name.FqName

object ContinuationFqNames {

    val continuationFqName =
        FqName("kotlin.coroutines.experimental.Continuation")
}
