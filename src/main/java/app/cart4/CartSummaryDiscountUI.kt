/*
 * Pairs a discount name with its price for a cart summary line, and the companion holds a fixed
 * list of three such entries.
 */
package app.cart4

data class CartSummaryDiscountUI(
    val name: String,
    val price: Int
) {
    companion object {
        /**
         * Built once, when the companion is first used, and shared by every caller, keeping the
         * order written here.
         */
        val discounts = listOf(
            CartSummaryDiscountUI(
                name = "Каскадные скидки",
                price = 70000
            ),
            CartSummaryDiscountUI(
                name = "Промокод",
                price = 1000
            ),
            CartSummaryDiscountUI(
                name = "Скидки на товар",
                price = 100000
            )
        )
    }
}
