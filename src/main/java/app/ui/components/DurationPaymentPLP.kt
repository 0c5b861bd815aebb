/*
 * An installment option: its type, its monthly amount and its number of months.
 */
package app.ui.components

data class DurationPaymentPLP(
    val type: String,
    val monthlyAmount: Double,
    val months: Int,
)
