package phoneformat

/** The string's digits alone, in order (what the receiver form keeps of a typed or pasted phone). */
fun String.digitsOnly(): String = filter { it.isDigit() }
