package kz.lanvotia.data.repositories

import app.cart.api.PromotionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import repository.PromotionsRepository
import result.ApiResult

/**
 * A product's promotions from the promotion service, and the gifts chosen on the product page,
 * kept per product (by promotion id) while the app runs.
 */
class PromotionsRepositoryImpl(
    private val service: PromotionApi,
) : PromotionsRepository {

    private val selectedGifts = MutableStateFlow<Map<String, Map<String, PromotionUIModel>>>(emptyMap())

    override suspend fun getPromotions(productFilter: GetPromotionsRequest): ApiResult<GetPromotionsResponse?> =
        service.searchPromotions(
            cityId = productFilter.cityId.orEmpty(),
            mainEntityType = productFilter.mainEntityType.orEmpty(),
            isRequired = productFilter.isRequired,
            productsSum = productFilter.productsSum,
            productsAmount = productFilter.productsAmount,
            sku = productFilter.sku,
            brand = productFilter.brand,
            categories = productFilter.categories,
            isPreorder = productFilter.isPreorder,
        )

    override fun getProductSelectedGifts(productId: String): Flow<Map<String, PromotionUIModel>> =
        selectedGifts.map { it[productId].orEmpty() }

    override fun setSelectedPromotion(productId: String, promotion: PromotionUIModel) {
        selectedGifts.update { all ->
            all + (productId to (all[productId].orEmpty() + (promotion.id.orEmpty() to promotion)))
        }
    }
}
