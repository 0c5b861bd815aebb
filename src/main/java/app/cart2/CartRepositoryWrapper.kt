/*
 * Wraps a CartRepository in a read-only property and defines no methods.
 */
package app.cart2

import repository.CartRepository

class CartRepositoryWrapper(
    val cartRepository: CartRepository,
)
