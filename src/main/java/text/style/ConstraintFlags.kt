/*
 * Maps an integer text-overflow code to its name: 1 is Clip, 2 Ellipsis, 3 Visible, and anything
 * else Invalid.
 */
package text.style

object ConstraintFlags {
    @JvmStatic
    fun sameValue(value: Int, other: Int) = value == other

    @JvmStatic
    fun overflowName(value: Int): String {
        return when {
            sameValue(value, 1) -> "Clip"
            sameValue(value, 2) -> "Ellipsis"
            sameValue(value, 3) -> "Visible"
            else -> "Invalid"
        }
    }
}
