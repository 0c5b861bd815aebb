/*
 * Exposes the given CartManager2 through a read-only property and adds nothing.
 */
package app.cart2

import cart.CartManager2

class CartManagerAccessor(
    val cartManager: CartManager2
)
