package price

import formatting.PriceFormatter

/** An amount as the screens show it: grouped digits, with the tenge sign when [withCurrency]. */
fun Int.toPriceWithCurrency(withCurrency: Boolean): String = PriceFormatter.format(this, withCurrency)
