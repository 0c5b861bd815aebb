/*
 * Removes the given skus through the cart manager held by the removal use case.
 */
package kz.lanvotia.cart.ui

internal suspend fun CartNewViewModel.delete(skuList: List<String>) {
    removeFromCartUseCase.cartManager.deleteProducts(skuList)
}
