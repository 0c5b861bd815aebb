package app.pricing

import formatting.PriceFormatter

/** This amount (a number or numeric string) as a price, with the tenge sign when [withSymbol]. */
fun Any?.formatPrice(withSymbol: Boolean): String = PriceFormatter.formatPrice(this, withSymbol)

/** This amount (bonus points) as a grouped number, with the tenge sign when [withSymbol]. */
fun Any?.formatAmount(withSymbol: Boolean): String = PriceFormatter.formatAmount(this, withSymbol)
