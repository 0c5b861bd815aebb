/*
 * Base for price ranges over Int or Float, exposing their bounds and chosen values as Number.
 */
package app.filter4

sealed class PriceRange2(
    val min: Number,
    val max: Number,
    val chosenMin: Number?,
    val chosenMax: Number?,
) {

    abstract fun isInvalid(): Boolean

    abstract fun clamp(): PriceRange2

    abstract fun copy(): PriceRange2

}
