/*
 * Exposes the given CartRepository through a read-only property and adds nothing.
 */
package app.cart2

import repository.CartRepository

class CartRepositoryGateway(
    val cartRepository: CartRepository
)
