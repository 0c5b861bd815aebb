package kz.lanvotia.mobile.util

/** A number grouped as a price ("1 234"), with the tenge sign when [withCurrency]. */
fun priceFormat(value: Int?, withCurrency: Boolean) = value.formatPrice(withCurrency)
