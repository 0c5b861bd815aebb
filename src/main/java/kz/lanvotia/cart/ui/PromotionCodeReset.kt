/*
 * Resets the promo code through the repository and ignores the pair it is given.
 */
package kz.lanvotia.cart.ui

internal class PromotionCodeReset(private val model: CartNewViewModel) {
    suspend operator fun invoke(pair: Pair<String?, String?>) {
        model.setPromotionCodeUseCase.repository.resetPromoCode()
    }
}
