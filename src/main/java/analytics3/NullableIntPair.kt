/*
 * Holds two optional integers, either of which may be null.
 */
package analytics3

class NullableIntPair(
    val first: Int?,
    val second: Int?
)
