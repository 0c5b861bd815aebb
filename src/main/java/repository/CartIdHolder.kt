/*
 * Suspending get and set of one cart id; get may return null.
 */
package repository

interface CartIdHolder {
    suspend fun getCartId(): String?
    suspend fun setCartId(cartId: String)
}
