/*
 * Single suspend operation that applies a transform to the current T and returns the transformed
 * value.
 */
package app.datastore

interface TransformableData<T> {
    suspend fun transformData(transform: suspend (t: T) -> T): T
}
