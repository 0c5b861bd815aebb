package extensions

/** Missing values read as zero, false or empty. */
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun Boolean?.orFalse(): Boolean = this ?: false
fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
fun Number?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L
fun String?.toLongOrZero(): Long = this?.trim()?.toLongOrNull() ?: 0L
fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false
fun String?.toBooleanOrFalse(): Boolean = this?.trim()?.toBooleanStrictOrNull() ?: false
fun Any?.toStringOrNull(): String? = this?.toString()
fun Double?.orDefault(): Double = this ?: 0.0
