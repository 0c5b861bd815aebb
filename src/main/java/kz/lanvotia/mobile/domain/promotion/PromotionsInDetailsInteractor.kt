/*
 * Adds a promotion to the cart for a product, or updates one, from the product details flow. Each
 * call first sends an analytics event for the product. It then loads cart content if none is
 * cached and finds the cart item id for the given SKU. Last, it builds either an add or an update
 * request from the product and the promotion and returns the use case's result.
 */
package kz.lanvotia.mobile.domain.promotion

import analytics.CartNewAnalytics
import cart.CartManager2
import kz.lanvotia.domain.models.AddPromotionToCartRequest
import kz.lanvotia.domain.models.UpdatePromotionToCartRequest
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.domain.usecases.cart.AddPromotionToCartUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.cart.UpdatePromotionInCartUseCase
import mapper.toAnalyticsItem
import result.ApiResult

class PromotionsInDetailsInteractor(
    private val addPromotionToCartUseCase: AddPromotionToCartUseCase,
    private val updatePromotionInCartUseCase: UpdatePromotionInCartUseCase,
    private val cartNewAnalytics: CartNewAnalytics,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val cartManager: CartManager2
) {

    suspend operator fun invoke(isUpdate: Boolean, product: ProductCC, promotion: PromotionUIModel, productSku: String): ApiResult<Unit> {
        // The event is sent before any cart work, so it is tracked even when the lookup or the
        // request that follows fails.
        cartNewAnalytics.trackEvent(
            product.toAnalyticsItem(),
            merchantType = MerchantType.LANVOTIA
        )
        if (cartManager.getCartContent() == null) getOrdersUseCase()
        val entity = cartManager.getCartContent()
        // itemId is the cart line whose SKU equals productSku, and it is an empty string when the
        // cart is missing or holds no such product.
        val itemId = entity?.products?.find { it.sku == productSku }?.itemId.orEmpty()

        val promotionId = promotion.id.orEmpty()
        // parentProductId and productId both come from product.sku, so the chosen product carries
        // the same SKU in either request, while the separate productSku parameter is the reference
        // SKU.
        val parentProductId = product.sku.orEmpty()
        val productId = product.sku.orEmpty()
        val productType = product.type.orEmpty()
        // Initial Promotion request
        return if (!isUpdate) {
            val request = AddPromotionToCartRequest(
                id = promotionId,
                rules = listOf(
                    AddPromotionToCartRequest.Rule(
                        chosenProducts = listOf(
                            AddPromotionToCartRequest.Rule.ChosenProduct(
                                sku = parentProductId,
                                type = productType
                            )
                        ),
                        id = promotion.ruleId
                    )
                ),
                refId = itemId,
                refSku = productSku
            )
            // The add use case takes a list, here holding a single request.
            addPromotionToCartUseCase(listOf(request))
        }
        // Update Promotion request
        else {
            // The add request names the reference as refId and refSku, while the update request
            // carries it as productId and productSku and marks the chosen product as available.
            val request = UpdatePromotionToCartRequest(
                id = promotionId,
                productId = itemId,
                productSku = productSku,
                rules = listOf(
                    UpdatePromotionToCartRequest.Rule(
                        chosenProducts = listOf(
                            UpdatePromotionToCartRequest.Rule.ChosenProduct(
                                isAvailable = true,
                                sku = productId,
                                type = productType
                            )
                        ),
                        id = promotion.ruleId
                    )
                )
            )
            updatePromotionInCartUseCase(request)
        }
    }
}
