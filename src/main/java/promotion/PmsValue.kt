package promotion

/** A discount row of the cart's summary (cascade, discount on products, promo code, trade-in): its label and amount in tenge. */
data class PmsValue(
    val label: String,
    val value: Int,
)
