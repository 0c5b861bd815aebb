package app.util

/** Number helpers that callers reach as AppUtils members; a missing value reads as zero. */
object AppUtils {
    fun toIntOrZero(value: Int?): Int = value ?: 0
    fun toDoubleOrZero(value: Double?): Double = value ?: 0.0

    /** The colour a "#RRGGBB"/"#AARRGGBB" string (or a colour name) gives; null for null or what Color.parseColor rejects. */
    fun parseColorOrNull(colorString: String?): Int? =
        colorString?.let {
            try {
                android.graphics.Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
}
