/*
 * Holds one CartManager2 in a read-only property, adding no logic.
 */
package app.cart2

import cart.CartManager2

class CartManagerWrapper(
    val cartManager: CartManager2,
)
