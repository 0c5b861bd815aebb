package formatting

/** This amount as a price; without a currency the digits alone (callers add the sign). */
fun Any?.formatPrice(currency: Any? = null): String = PriceFormatter.formatPrice(this, currency)
