package app.cart2

import cart.CartManager2

/**
 * Holds a CartManager2 for callers; contains no control logic itself.
 */
class CartManagerController(
    val cartManager: CartManager2
)
