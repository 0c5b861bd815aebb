/*
 * Sends checkout info to the repository's stock check after dropping promotions that have no
 * chosen products.
 */
package app.cart2

import kz.lanvotia.domain.models.stock.StockResponse
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import repository.CartRepository
import result.ApiResult

class CheckStockUseCase(
    val cartRepository: CartRepository
) {
    suspend operator fun invoke(checkoutInfo: CheckoutInfoEntity): ApiResult<StockResponse> {
        // A null promotions list stays null. Given [A with [p], B with [], C with null], only A is
        // kept.
        val newCheckoutInfo = checkoutInfo.copy(promotions = checkoutInfo.promotions?.filter {
            it.chosenProducts.isNullOrEmpty().not()
        })
        return cartRepository.checkStock(newCheckoutInfo)
    }
}
