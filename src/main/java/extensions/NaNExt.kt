package extensions

/** A number that may be absent as text: none gives an empty text. */
fun Int?.asEmptyNaN(): String = this?.toString().orEmpty()

/** A number that may be absent: none counts as 0. */
fun Int?.asNAN(): Int = this ?: 0
