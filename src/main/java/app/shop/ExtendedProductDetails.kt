/*
 * Gathers a product's details together with related results: loan programs, feedback, promotions,
 * inventory, recommendations, the wishlist, cart and compare-list SKU sets, the cart product list
 * and a marketing banner. Only productDetails is required, while the other results default to null
 * and the collections to empty.
 */
package app.shop

import banners.MarketingBanner
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cpms.LoanOrInstallmentBySku
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.inventory.GetInventoryResponse
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import recommendations.ReesProductsCategoryWrapper
import result.ApiResult

data class ExtendedProductDetails(
    val productDetails: ApiResult<ProductDetails>,
    val availableLoanPrograms: ApiResult<LoanOrInstallmentBySku>? = null,
    val feedbackResponse: ApiResult<FeedbackResponse>? = null,
    val productPromotions: GetPromotionsResponse? = null,
    val reesProductsCategoryWrappers: List<ReesProductsCategoryWrapper>? = null,
    val inventoryRes: ApiResult<GetInventoryResponse>? = null,
    val availabilityInventoryRes: ApiResult<CheckoutInventoryBasicResponse>? = null,
    val reesRecommendation: RecommendResult? = null,
    val wishListProducts: Set<String> = setOf(),
    val cartProductSkuSet: Set<String> = setOf(),
    val compareListSkus: Set<String> = setOf(),
    val cartProductList: List<ProductCC> = listOf(),
    val marketingBanner: MarketingBanner? = null
) {
    /**
     * Set once at construction from productPromotions, and a null response or null
     * selectedPromotions gives an empty list. Because it is declared in the class body, equals,
     * hashCode, toString and copy ignore it.
     */
    val promotionList: List<Promotion> = productPromotions?.selectedPromotions ?: listOf()
}
