/*
 * Refreshing the basket just reloads the cart through loadCart.
 */
package kz.lanvotia.mobile.model.data

suspend fun BasketRepository.refresh() {
    loadCart()
}
