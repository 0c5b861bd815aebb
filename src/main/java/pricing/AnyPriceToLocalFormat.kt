package pricing

/** A price given as a number or numeric string, shown as the app's prices are (grouped digits, the tenge sign when withSymbol). */
fun Any?.anyPriceToLocalFormat(withSymbol: Boolean): String = PriceFormatter.format(this, withSymbol)
