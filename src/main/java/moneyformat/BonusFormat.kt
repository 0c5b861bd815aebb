package moneyformat

import formatting.PriceFormatter

/** A bonus amount as the converter shows it: grouped digits, without the currency sign. */
fun Int.bonusString(): String = PriceFormatter.formatPrice(this, null)

/** A bonus amount that may be missing (an empty sum): 0. */
fun Int?.formatBonus(): String = (this ?: 0).bonusString()
