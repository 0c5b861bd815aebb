/*
 * Price totals and counts for the cart summary, with optional credit info and delivery cost.
 */
package ui.cart

data class CartSummaryUI(
    val oldPrice: Int = 0,
    val price: Int = 0,
    val economy: Int = 0,
    val tradeinGrandTotal: Int = 0,
    val productCount: Int = 0,
    val creditInfoUI: CartCreditInfoUI? = null,
    val delivery: Int? = null,
    val bonuses: Int = 0
) {
    companion object {
        /**
         * By position: oldPrice 10000, price 20000, economy 5000, tradeinGrandTotal 0,
         * productCount 10, DEFAULT credit info, delivery 245, bonuses 15000.
         */
        val EMPTY = CartSummaryUI(10000, 20000, 5000, 0, 10, CartCreditInfoUI.DEFAULT, 245, 15000)
    }
}
