package app.format

/** This number as DecimalText writes it. */
fun Double.DecimalText(): String = DecimalText.formatDecimal(this)
