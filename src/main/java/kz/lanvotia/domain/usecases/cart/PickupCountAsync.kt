/*
 * Gets the pickup count through the use case.
 */
package kz.lanvotia.domain.usecases.cart

suspend fun GetOrdersNewUseCase.pickupCountAsync() =
    getPickupCount()
