/*
 * Gets the delivery product dates through the use case.
 */
package kz.lanvotia.domain.usecases.cart

suspend fun GetOrdersNewUseCase.datesAsync() = getDeliveryProductDates()
