/*
 * Removes one promotion, identified by product code, name and guid, from the cart through the
 * repository, then forces a cart reload.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.cart.ui.CartNewViewModel

class CartNewViewModelOnClickRemovePromotion(
    private val viewModel: CartNewViewModel,
    private val productCode: String,
    private val promotionName: String,
    private val guid: String
) {

    suspend fun run() {
        viewModel.deletePromotionsFromCartUseCase.cartRepository.deletePromotionFromCart(
            productCode,
            promotionName,
            guid
        )
        viewModel.forceLoadCard()
    }
}
