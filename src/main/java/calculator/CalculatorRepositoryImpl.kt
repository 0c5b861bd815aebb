package calculator

import app.city.CityDataStoreHolder
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.ChosenProduct
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.preorder.ChosenPromotion
import kz.lanvotia.domain.models.preorder.PreOrderRequest
import kz.lanvotia.domain.models.preorder.Rule
import kz.lanvotia.domain.models.products.ProductCC
import repository.CartRepository
import result.ApiResult

class CalculatorRepositoryImpl(
    private val ratingApi: AppRatingApi,
    private val cartRepository: CartRepository,
    private val sessionManager: SessionManager,
    private val cityIdUseCase: CityDataStoreHolder,
) : CalculatorRepository {

    @Volatile
    private var canLeaveRating: Boolean? = null

    override suspend fun prefetch() {
        canLeaveRating = fetchCanLeaveRating()
    }

    override suspend fun isRated(): Boolean {
        val can = canLeaveRating ?: fetchCanLeaveRating().also { canLeaveRating = it }
        // Inverted: true means the user cannot rate; a missing answer also gives true.
        return !(can ?: false)
    }

    /** Only a signed-in user can rate the app; null when there is no answer. */
    private suspend fun fetchCanLeaveRating(): Boolean? {
        if (!sessionManager.checkSignedIn()) return null
        val result = ratingApi.getAppRatingStatus()
        return if (result is ApiResult.Success) result.data.canLeaveRating else null
    }

    override fun loadPreOrder(product: ProductCC?, promotions: List<Any>): Flow<ApiResult<Cart>> = flow {
        val chosen = promotions.filterIsInstance<Promotion>()
        // Each call sends a new random uuid.
        val request = PreOrderRequest(
            cityId = cityIdUseCase.dataStore.getCityId(),
            product = ProductCC(
                sku = product?.sku,
                type = product?.type,
                source = product?.source,
                sourceQueryId = product?.sourceQueryId,
            ),
            promotion = if (chosen.isEmpty()) null else ChosenPromotion(
                id = chosen.first().id.orEmpty(),
                rules = chosen.map { item ->
                    Rule(
                        chosenProducts = item.result?.products?.map { ChosenProduct(it.sku.orEmpty(), it.type.orEmpty()) },
                        id = item.ruleId.orEmpty(),
                    )
                },
            ),
            uuid = UUID.randomUUID().toString(),
        )
        emit(cartRepository.placePreOrder(request))
    }
}
