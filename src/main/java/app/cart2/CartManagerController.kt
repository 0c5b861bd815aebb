package app.cart2

import cart.CartManager2

/**
 * Holds a CartManager2 for callers; contains no control logic itself.
 */
class CartManagerController(
    val cartManager: CartManager2
) {
    /** The cart manager as the promo code's reset calls it. */
    val repository get() = cartManager
}
