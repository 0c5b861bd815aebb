/*
 * Keeps one CartRepository as a public read-only property, without behaviour.
 */
package app.cart2

import repository.CartRepository

class CartRepositoryHolder(
    val cartRepository: CartRepository
)
