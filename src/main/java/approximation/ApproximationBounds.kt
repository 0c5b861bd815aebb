/*
 * An immutable pair holding a lower and an upper bound of one type.
 */
package approximation

public data class ApproximationBounds<T>(val lower: T, val upper: T)
