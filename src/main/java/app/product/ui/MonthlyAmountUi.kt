/*
 * One monthly installment option: its type, amount per month and number of months.
 */
package app.product.ui

data class MonthlyAmountUI(
    val type: String,
    val monthlyAmount: Double,
    val months: Int
)
