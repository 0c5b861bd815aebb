package price

import formatting.PriceFormatter

/** A price as the screens show it (grouped digits; the tenge sign when a currency is given). */
fun formatPrice(value: Any?, currency: Any?): String = PriceFormatter.formatPrice(value, currency)
