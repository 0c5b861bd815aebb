package formatting

/** A number as its text (an order's id in a navigation bundle); null stays null. */
fun numberToStringOrNull(number: Number?): String? = number?.toString()
