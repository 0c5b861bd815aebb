/*
 * Monthly payment and month figures for credit and installments; DEFAULT fills all four fields by
 * position.
 */
package ui.cart

data class CartCreditInfoUI(
    val creditMonthlyPayment: Int,
    val creditMonth: Int,
    val installmentMonthlyPayment: Int,
    val installmentMonth: Int
) {
    companion object {
        val DEFAULT = CartCreditInfoUI(500, 1000, 200, 300)
    }
}
