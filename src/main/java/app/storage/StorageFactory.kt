/*
 * Builds a Storage for a namespace from the requested StorageType. Basic gives a BasicStorage
 * bound to the context. Serialized gives a file-backed store that uses the serializer carried by
 * that type.
 */
package app.storage

import android.content.Context
import java.io.File
import zendesk.storage.android.internal.BasicStorage

object StorageFactory {

    @JvmStatic
    internal fun create(namespace: String, context: Context, type: StorageType): Storage {
        // The when is exhaustive over the sealed StorageType, so adding a subtype forces a new
        // branch here.
        return when (type) {
            is StorageType.Basic -> BasicStorage(context, namespace)
            // File-backed storage kept in the cache directory under the namespace
            is StorageType.Serialized -> zendesk.storage.android.internal.a_2(
                namespace,
                File("${context.cacheDir.path}/$namespace"),
                type.serializer,
                zendesk.storage.android.internal.b_2()
            )
        }
    }
}
