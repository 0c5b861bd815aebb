/*
 * Invoked with no arguments, it gathers the cart's default promotion, promo code, promo-code
 * discount and gift-card presence, wraps them with the two callbacks in PromoCodeParams, and
 * returns the use case's stocks list.
 */
package kz.lanvotia.domain.usecases.cart

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import app.promo.PromoCodeParams
import util.toIntOrZero

class StocksAsyncLambda(
    private val useCase: GetOrdersNewUseCase,
    private val entity: CartContentEntity,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) : suspend () -> List<Any> {

    override suspend operator fun invoke(): List<Any> {
        val defaultPromotion = entity.defaultPromotion
        val marketingUnits = entity.marketingUnits
        val marketingPromocode = marketingUnits?.promocode
        val promocode = marketingPromocode?.code ?: ""
        // A missing or non-integer discount becomes 0.
        val discount = marketingPromocode?.totalDiscount?.toIntOrNull().toIntOrZero()
        val hasGift = entity.marketingUnits?.giftcards?.isNotEmpty() ?: false

        // onSuccess is passed as the delete handler and onError as the add handler.
        val promoParams = PromoCodeParams(
            promoCode = promocode,
            total = discount,
            onDeletePromoCode = onSuccess,
            onAddPromoCode = onError,
            isCheckedPromoCodeEnable = hasGift
        )
        return useCase.stocks(entity, defaultPromotion, promoParams)
    }
}
