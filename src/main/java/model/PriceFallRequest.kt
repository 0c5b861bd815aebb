package model

/**
 * A price-drop subscription: the product, the price it is watched below, and the email to tell.
 */
data class PriceFallRequest(
    val price: Double,
    val productId: String,
    val email: String?,
)
