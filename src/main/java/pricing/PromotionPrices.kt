package pricing

import kz.lanvotia.data.utils.extensions.Currency

/** A price as the app writes it, with the tenge sign when [withSymbol]. */
fun formatPrice(value: Any?, withSymbol: Boolean): String = PriceFormatter.format(value, withSymbol)

/** A price as the app writes it, followed by [currency]'s sign. */
fun formatWithCurrency(value: Any?, currency: Currency): String = PriceFormatter.format(value, false) + " " + currency.symbol
