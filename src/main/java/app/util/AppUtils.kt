package app.util

/** Number helpers that callers reach as AppUtils members; a missing value reads as zero. */
object AppUtils {
    fun toIntOrZero(value: Int?): Int = value ?: 0
    fun toDoubleOrZero(value: Double?): Double = value ?: 0.0
}
