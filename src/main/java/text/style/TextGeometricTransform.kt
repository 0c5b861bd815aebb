/*
 * Holds a horizontal scale and skew for text, compared and hashed on both values. Default is a
 * scale of 1 with no skew.
 */
package text.style

class TextGeometricTransform(
    val scaleX: Float = 1f,
    val skewX: Float = 0f
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false
        return true
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        // The two float hashes are combined with the usual 31 multiplier, so hashCode uses the
        // same fields as equals.
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        val Default = TextGeometricTransform(
            scaleX = 1f,
            skewX = 0f
        )
    }

}
