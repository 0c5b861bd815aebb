/*
 * Keeps one CartManager2 as a public read-only property, without behaviour.
 */
package app.cart2

import cart.CartManager2

class CartManagerDelegate(
    val cartManager: CartManager2
)
