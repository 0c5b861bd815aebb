/*
 * Turns a loaded limit into an on/off flag. The amount comes from the retail basket or the current
 * cart's discounted total, and null counts as zero.
 */
package kz.lanvotia.broker.useCase

import app.broker.Flag
import app.util.toIntOrZero
import broker.service.BrokerRepository
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import result.ApiResult
import result.map
import sync.data.CountRepository

class CreditLimitUseCase(
    private val creditLimitRepository: CountRepository,
    private val brokerRepository: BrokerRepository,
) {
    suspend operator fun invoke(
        fromBasket: Boolean,
        forceReload: Boolean,
    ): ApiResult<Flag> {
        var amount = 0
        if (fromBasket) {
            amount = brokerRepository.getRetailBasket(null, false)?.amount.toIntOrZero()
        } else {
            amount = CartContentEntity.current?.getDiscountTotal().toIntOrZero()
        }
        // Example: amount 30000 with level 25000 enables the flag. Any amount of 20001 or less
        // leaves the range empty, so the flag stays off.
        return creditLimitRepository.loadCount(amount, forceReload)
            .map { level ->
                // Enabled when the limit is above 20000 and below the amount
                Flag(enabled = level.toIntOrZero() in 20001..<amount)
            }
    }
}
