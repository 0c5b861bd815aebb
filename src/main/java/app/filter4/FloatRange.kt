/*
 * A Float price range that holds its bounds and an optional chosen sub-range. It checks validity,
 * clamps the chosen values into the bounds and compares by value.
 */
package app.filter4

class FloatRange(
    val minFloat: Float,
    val maxFloat: Float,
    val chosenMinFloat: Float?,
    val chosenMaxFloat: Float?,
) : PriceRange2(minFloat, maxFloat, chosenMinFloat, chosenMaxFloat) {

    /**
     * Rebuilds from the base class's Number fields, giving a new instance with the same values.
     */
    override fun copy(): PriceRange2 = FloatRange(
        minFloat = min.toFloat(),
        maxFloat = max.toFloat(),
        chosenMinFloat = chosenMin?.toFloat(),
        chosenMaxFloat = chosenMax?.toFloat()
    )

    override fun isInvalid(): Boolean =
        minFloat > maxFloat || (chosenMinFloat != null && chosenMaxFloat != null && chosenMinFloat > chosenMaxFloat)

    override fun clamp(): PriceRange2 {
        // A range with either chosen end unset comes back unchanged.
        if (chosenMinFloat == null || chosenMaxFloat == null) return this

        // Example: bounds 10..100 with chosen 5..150 clamp to 10..100, while chosen 20..80 stays
        // as it is.
        val min = if (chosenMinFloat > minFloat) chosenMinFloat else minFloat
        val max = if (chosenMaxFloat < maxFloat) chosenMaxFloat else maxFloat
        return FloatRange(minFloat = minFloat, maxFloat = maxFloat, chosenMinFloat = min, chosenMaxFloat = max)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatRange) return false

        // Bounds are compared with compareTo, and chosen values with nullable equality.
        if (minFloat.compareTo(other.minFloat) != 0) return false
        if (maxFloat.compareTo(other.maxFloat) != 0) return false
        if (chosenMinFloat != other.chosenMinFloat) return false
        if (chosenMaxFloat != other.chosenMaxFloat) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, counting a null chosen value as 0.
     */
    override fun hashCode(): Int {
        var result = minFloat.hashCode()
        result = 31 * result + maxFloat.hashCode()
        result = 31 * result + (chosenMinFloat?.hashCode() ?: 0)
        result = 31 * result + (chosenMaxFloat?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RangeFloat(minFloat=$minFloat, maxFloat=$maxFloat, chosenMinFloat=$chosenMinFloat, chosenMaxFloat=$chosenMaxFloat)"
    }
}
