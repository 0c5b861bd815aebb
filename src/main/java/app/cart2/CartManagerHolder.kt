/*
 * Stores the supplied CartManager2 as a read-only property and nothing more.
 */
package app.cart2

import cart.CartManager2

class CartManagerHolder(
    val cartManager: CartManager2
)
