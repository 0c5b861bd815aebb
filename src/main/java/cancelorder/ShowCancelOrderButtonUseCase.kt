package cancelorder

import kz.lanvotia.domain.models.order.OrderEntity
import usecase.ProductIsAirbaFreshUseCase

/**
 * Whether an order's details offer its cancelling: the store says the order can still be cancelled,
 * and it is not an order of Airba Fresh products alone (those are cancelled through Airba Fresh).
 */
class ShowCancelOrderButtonUseCase(
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase
) {
    fun checkCancelOrderButton(order: OrderEntity): Boolean {
        val products = order.products.orEmpty()
        val allFresh = products.isNotEmpty() && products.all { productIsAirbaFreshUseCase.isAirbaFresh(it) }
        return order.cancelAvailable == true && !allFresh
    }
}
