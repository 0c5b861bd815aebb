/*
 * Wraps a CartManager2 in a read-only property and defines no methods.
 */
package app.cart2

import cart.CartManager2

class CartManagerGateway(
    val cartManager: CartManager2
)
