package x3

/** Compose's TextUnit rules for a unit packed into a Long (unit type in bits 32-39, the Float's bits below). */
object UnitConstants {
    fun sameUnit(a: Long, b: Long): Boolean = a == b
    fun unitHash(value: Long): Int = value.hashCode()
    fun unitToString(value: Long): String = when (value and 0xFF00000000L) {
        0x100000000L -> "${Float.fromBits(value.toInt())}.sp"
        0x200000000L -> "${Float.fromBits(value.toInt())}.em"
        else -> "Unspecified"
    }
}
