package model

/**
 * A back-in-stock subscription: the product and the email to tell.
 */
data class ProductAvailabilityRequest(
    val productId: String,
    val email: String?,
)
