package orders

/** One shipping group's live status in an order's status graph (from the order status socket). */
data class CartState(
    val shippingGroupId: String?,
    val currentStatus: String?,
    val shippingGroupDescription: String?,
)
