/*
 * Single-method interface that turns a CorruptionException into a replacement value of type T, so
 * a lambda can implement it.
 */
package app.datastore

import androidx.datastore.core.CorruptionException

internal fun interface CorruptionHandler<T> {
    fun handleCorruption(exception: CorruptionException): T
}
