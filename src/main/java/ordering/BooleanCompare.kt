package ordering

/** Orders two flags as java.lang.Boolean.compare does: false before true. */
object BooleanCompare {
    fun compare(x: Boolean, y: Boolean): Int = java.lang.Boolean.compare(x, y)
}
