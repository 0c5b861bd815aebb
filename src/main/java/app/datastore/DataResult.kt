/*
 * Sealed, covariant base for read outcomes, subclassed by EmptyData, ImmutableData, ReadFailure
 * and FinalFailure.
 */
package app.datastore

internal sealed class DataResult<out T>
