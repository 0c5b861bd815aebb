package util

/** Missing values read as zero, false or empty. */
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun Number?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false
fun String?.toBooleanOrFalse(): Boolean = this?.trim()?.toBooleanStrictOrNull() ?: false
