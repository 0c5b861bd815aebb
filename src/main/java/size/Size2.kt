/*
 * Pairs a width and height Dimension with value equality, so sizes built from equal parts compare
 * and hash alike; UNDEFINED marks both sides as unknown.
 */
package size

class Size2(
    val width: Dimension,
    val height: Dimension
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()

        // The 31 multiplier makes swapped width and height usually hash differently.
        result = 31 * result + height.hashCode()

        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {

        val UNDEFINED = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
