/*
 * An Int price range with bounds and optional chosen values. It can copy itself, report inverted
 * bounds or chosen ends, and clamp the chosen values into the bounds.
 */
package app.filter4

class PriceRangeData(
    val minInt: Int,
    val maxInt: Int,
    val chosenMinInt: Int?,
    val chosenMaxInt: Int?,
) : PriceRange2(
    minInt, maxInt, chosenMinInt, chosenMaxInt
) {
    override fun copy(): PriceRange2 = PriceRangeData(
        minInt = min.toInt(),
        maxInt = max.toInt(),
        chosenMinInt = chosenMin?.toInt(),
        chosenMaxInt = chosenMax?.toInt()
    )

    /**
     * Example: bounds 0..500 with chosen 300..200 is invalid; a null chosen end skips that check.
     */
    override fun isInvalid(): Boolean =
        minInt > maxInt || (chosenMinInt != null && chosenMaxInt != null && chosenMinInt > chosenMaxInt)

    override fun clamp(): PriceRange2 {
        // Clamping needs both chosen ends; otherwise the same instance comes back.
        if (chosenMinInt == null || chosenMaxInt == null) return this

        // Example: bounds 0..500 with chosen -10..700 become chosen 0..500.
        val min = if (chosenMinInt > minInt) chosenMinInt else minInt
        val max = if (chosenMaxInt < maxInt) chosenMaxInt else maxInt
        return PriceRangeData(minInt, maxInt, min, max)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceRangeData) return false

        if (minInt != other.minInt) return false
        if (maxInt != other.maxInt) return false
        if (chosenMinInt != other.chosenMinInt) return false
        if (chosenMaxInt != other.chosenMaxInt) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, counting a null chosen value as 0.
     */
    override fun hashCode(): Int {
        var result = minInt
        result = 31 * result + maxInt
        result = 31 * result + (chosenMinInt ?: 0)
        result = 31 * result + (chosenMaxInt ?: 0)
        return result
    }

    override fun toString(): String {
        return "RangeInt(minInt=$minInt, maxInt=$maxInt, chosenMinInt=$chosenMinInt, chosenMaxInt=$chosenMaxInt)"
    }
}
