/*
 * Gets the credit info UI model through the use case.
 */
package kz.lanvotia.domain.usecases.cart

suspend fun GetOrdersNewUseCase.creditInfoUIAsync() = getCreditInfoUI()
