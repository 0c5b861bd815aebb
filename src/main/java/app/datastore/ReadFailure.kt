/*
 * DataResult that holds the Throwable raised while reading, exposed as readException.
 */
package app.datastore

internal class ReadFailure<out T>(
    val readException: Throwable
) : DataResult<T>()
