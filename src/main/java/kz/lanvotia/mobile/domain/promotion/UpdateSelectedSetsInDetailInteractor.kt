/*
 * Builds a map from rule id to promotion UI model for every product-level promotion in the cart
 * whose reference SKU equals the given one. Cart content is loaded first when none is cached.
 */
package kz.lanvotia.mobile.domain.promotion

import cart.CartManager2
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.mobile.screens.productDetails.mapper.toPromotionUIModel

class UpdateSelectedSetsInDetailInteractor(
    private val cartManager: CartManager2,
    private val getOrdersUseCase: GetOrdersUseCase
) {

    suspend operator fun invoke(promotionSku: String): HashMap<String, PromotionUIModel> {
        // This path calls cartFlow() rather than invoking the use case as the other interactors
        // do, and then reads the content again.
        if (cartManager.getCartContent() == null) getOrdersUseCase.cartFlow()
        val entity = cartManager.getCartContent()
        // Get Promotion for SKU
        val promotions = entity?.promotions?.filter {
            it.mainEntityType == "product" && promotionSku == it.referenceProductSku
        }

        val products = HashMap<String, PromotionUIModel>()
        promotions?.forEach { promotion ->
            val key = promotion.ruleId.orEmpty()
            val value = promotion.toPromotionUIModel(null)
            products[key] = value
        }

        // The map is empty when the cart is absent or nothing matches.
        return products
    }
}
