package formatting

/** A price as the screens show it; the second argument asks for the tenge sign (true or a currency). */
fun formatPrice(value: Any?, withSymbol: Any?): String = PriceFormatter.formatPrice(value, withSymbol)
