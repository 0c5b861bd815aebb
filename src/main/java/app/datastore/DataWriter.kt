/*
 * Writes values of type T by attempting a commit, committing and returning a value, or finishing
 * the writer.
 */
package app.datastore

internal interface DataWriter<T> {
    suspend fun tryCommit(value: T): Boolean

    suspend fun commitData(value: T): T

    fun finish()
}
