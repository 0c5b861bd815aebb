package formatting

/** Amounts as the main page's cards show them: with the sign only when a currency is given. */
object AmountFormatter {
    fun formatAmount(value: Any?, currency: Any?): String = PriceFormatter.formatPrice(value, currency)
    fun formatDouble(amount: Double?): String = PriceFormatter.format(amount, withSymbol = false)
}
