package formatting

import java.text.NumberFormat
import java.util.Locale

/**
 * Prices as the screens show them: digits grouped as in Russian ("1 234 567"), then the tenge sign.
 * Takes numbers or numeric strings; a missing or unreadable value counts as 0.
 */
object PriceFormatter {
    private const val SYMBOL = "₸"

    private fun amountOf(value: Any?): Double = when (value) {
        is Number -> value.toDouble()
        is String -> value.replace(" ", "").replace("\u00A0", "").replace(',', '.').toDoubleOrNull() ?: 0.0
        else -> 0.0
    }

    /**
     * withSymbol adds the tenge sign (after a space when withSpace); withDecimal keeps two decimals;
     * withoutZeroValue shows a zero amount as an empty string.
     */
    fun format(
        value: Any?,
        withSymbol: Boolean = true,
        withSpace: Boolean = true,
        withDecimal: Boolean = false,
        withoutZeroValue: Boolean = false,
    ): String {
        val amount = amountOf(value)
        if (withoutZeroValue && amount == 0.0) return ""
        val numbers = NumberFormat.getInstance(Locale("ru", "RU")).apply {
            minimumFractionDigits = if (withDecimal) 2 else 0
            maximumFractionDigits = if (withDecimal) 2 else 0
        }
        val text = numbers.format(amount).replace('\u00A0', ' ').replace('\u202F', ' ')
        return when {
            !withSymbol -> text
            withSpace -> "$text $SYMBOL"
            else -> "$text$SYMBOL"
        }
    }

    fun formatString(value: Any?, withSymbol: Boolean = true): String = format(value, withSymbol)

    fun formatPriceText(value: Any?, withSymbol: Boolean = true): String = format(value, withSymbol)

    fun formatPriceString(priceValue: Any?, showCurrencyCode: Boolean = true): String = format(priceValue, showCurrencyCode)

    /** A signed amount: a negative one keeps its minus sign. */
    fun formatAmount(value: Any?, withSymbol: Boolean = true): String = format(value, withSymbol)

    /** The second argument asks for the sign: true or a currency does, false or null does not. */
    fun formatPrice(priceValue: Any?, showCurrencyCode: Any?): String = format(priceValue, withSymbol = showCurrencyCode != null && showCurrencyCode != false)
}
