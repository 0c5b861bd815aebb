/*
 * Holds one cart product's id and quantity, both of which may be null.
 */
package app.shipping

class CartProductItem(
    val productId: String?,
    val quantity: Int?
)
