package util

/** The number, or 0 when there is none. */
fun Long?.toLongOrZero(): Long = this ?: 0L
