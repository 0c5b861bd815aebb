/*
 * Exposes data of type T as a Flow and updates it through a suspend transform that returns the new
 * value.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow

interface DataStoreWrapper<T> {
    suspend fun updateData(transform: suspend (t: T) -> T): T
    fun getData(): Flow<T>
}
