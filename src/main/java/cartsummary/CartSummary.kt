package cartsummary

/** The cart's summary as the older cart screen shows it: item count and the totals' texts. */
data class CartSummary(
    val itemsCount: Int = 0,
    val subTotal: String? = null,
    val discount: String? = null,
    val grandTotal: String? = null,
)
