package numberext

/** Missing values read as zero, false or empty. */
fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
fun Number?.toDoubleOrZero(): Double = this?.toDouble() ?: 0.0
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0
