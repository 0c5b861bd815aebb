/*
 * Marks whether text motion is animated, with two preset instances; equality and hashing use both
 * value and the flag.
 */
package text.style

class TextMotion(
    val isAnimated: Boolean,
    val value: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        if (value != other.value) return false
        return isAnimated == other.isAnimated
    }

    override fun hashCode(): Int {
        return 31 * value + isAnimated.hashCode()
    }

    override fun toString(): String {
        // These branches test equality rather than identity, so any instance with value 2 that is
        // not animated prints as Static, and any pair other than the two presets prints Invalid.
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    companion object {
        val Static = TextMotion(isAnimated = false, value = 2)
        val Animated = TextMotion(isAnimated = true, value = 1)
    }

}
