/*
 * DataResult that holds the Throwable behind a failure, exposed as finalException.
 */
package app.datastore

internal class FinalFailure<out T>(
    val finalException: Throwable
) : DataResult<T>()
