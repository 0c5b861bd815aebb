package common

/** Missing values read as zero, false or empty. */
fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
fun Number?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L
fun String?.toLongOrZero(): Long = this?.trim()?.toLongOrNull() ?: 0L
fun Boolean?.toBooleanOrFalse(): Boolean = this ?: false
fun String?.toBooleanOrFalse(): Boolean = this?.trim()?.toBooleanStrictOrNull() ?: false
