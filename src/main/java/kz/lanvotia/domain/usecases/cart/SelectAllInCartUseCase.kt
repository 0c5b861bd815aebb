/*
 * Selects or deselects every cart product through the repository, and only on success resyncs the
 * cart manager. The cart_select_all event is logged only when selecting.
 */
package kz.lanvotia.domain.usecases.cart

import analytics.CartNewAnalytics
import cartmanager.CartManager
import repository.CartRepository
import result.onSuccess

class SelectAllInCartUseCase(
  private val cartRepository: CartRepository,
  private val cartManager: CartManager,
  private val cartNewAnalytics: CartNewAnalytics,
) {
  suspend operator fun invoke(selected: Boolean) =
    cartRepository.selectAllProductInCart(select = selected)
      .onSuccess {
        if (selected) {
          cartNewAnalytics.trackEvent("cart_select_all", emptyMap())
        }
        cartManager.syncCart()
      }
}
