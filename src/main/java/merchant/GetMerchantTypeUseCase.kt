package merchant

import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import usecase.ProductIsAirbaFreshUseCase

/**
 * The merchant of a product of the current cart by its sku (a cart product or a promotion's
 * product); a product not in the cart, or not of Airba Fresh, is the shop's own.
 */
class GetMerchantTypeUseCase(private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase) {
    fun getMerchantType(sku: String?): MerchantType {
        val cart = CartContentEntity.current
        val product = cart?.products?.find { it.sku == sku }
            ?: cart?.promotions?.flatMap { it.getProducts() }?.find { it.sku == sku }
        return if (product != null && productIsAirbaFreshUseCase.isAirbaFresh(product)) MerchantType.AIRBA_FRESH
        else MerchantType.LANVOTIA
    }
}
