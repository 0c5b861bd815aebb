package kz.lanvotia.mobile.util

/** [price] with the currency; [isDecimal] is kept for its callers (prices here are whole tenge). */
fun formatPrice(price: Int?, isDecimal: Boolean): String = price.formatPrice(withCurrency = true)
