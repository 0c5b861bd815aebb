/*
 * DataResult that holds a value together with the hash it was expected to have, so that later
 * changes to the value can be caught at check time.
 */
package app.datastore

internal class ImmutableData<T>(
    val value: T,
    private val expectedHash: Int
) : DataResult<T>() {
    /**
     * Throws IllegalStateException when the value's current hashCode differs from expectedHash; a
     * change that leaves the hash equal goes unnoticed.
     */
    fun checkNotMutated() {
        check(value.hashCode() == expectedHash) {
            "Data in DataStore was mutated but DataStore is only compatible " +
                    "with Immutable types."
        }
    }
}
