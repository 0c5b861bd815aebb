/*
 * Checks through the use case whether the cart entity allows express delivery.
 */
package kz.lanvotia.domain.usecases.cart

import kz.lanvotia.domain.models.cartcontent.CartContentEntity

suspend fun GetOrdersNewUseCase.isExpressAvailableAsync(entity: CartContentEntity) =
    hasExpressDelivery(entity)
