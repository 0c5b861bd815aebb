/*
 * Supplies promotions for a cart when invoked with no arguments: it parses the grand total as a
 * whole number, falling back to zero, and passes it with the item count from countItems(false).
 */
package kz.lanvotia.domain.usecases.cart

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import util.toIntOrZero

class PromotionsAsyncLambda(private val useCase: GetOrdersNewUseCase, private val entity: CartContentEntity) : suspend () -> List<Promotion> {
    override suspend operator fun invoke(): List<Promotion> {
        val grandTotal = entity.calculation?.grandTotal?.toIntOrNull()
        val cartTotal = grandTotal.toIntOrZero()
        val productCount = entity.countItems(false)
        return useCase.promotions(cartTotal, productCount)
    }
}
