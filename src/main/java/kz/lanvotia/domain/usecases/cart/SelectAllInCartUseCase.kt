package kz.lanvotia.domain.usecases.cart

import analytics.CartNewAnalytics
import manager.CartManager
import repository.CartRepository

class SelectAllInCartUseCase(
  private val cartRepository: CartRepository,
  private val cartManager: CartManager,
  private val cartNewAnalytics: CartNewAnalytics,
) {
  /**
   * Deselecting logs no analytics event; both cases resync the cart, but only after the repository
   * call succeeds.
   */
  suspend operator fun invoke(selected: Boolean) =
    cartRepository.selectAll(selected = selected)
      .onSuccess {
        if (selected) {
          cartNewAnalytics.logEvent("cart_select_all")
        }
        cartManager.sync(refresh = true)
      }
}
