package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class ThrowingCorruptionHandler<T>: CorruptionHandler<T> {

    /**
     * Rethrows the corruption so the read fails instead of replacing stored data.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
