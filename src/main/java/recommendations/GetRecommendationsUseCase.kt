package recommendations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.api.RetryTriggerFilter
import kz.lanvotia.domain.usecases.RecommendedUseCase
import kz.lanvotia.domain.usecases.recommendation.GetCartRecommendationUseCase
import result.ApiResult

/** The recommendation blocks of the cart screen: for the cart, or for one product of it. */
class GetRecommendationsUseCase(
    private val getCartRecommendationUseCase: GetCartRecommendationUseCase,
    private val recommendedUseCase: RecommendedUseCase,
) {

    /** The cart's blocks (GetCartRecommendationUseCase), on each retry. */
    suspend fun cartRecommendations(retryTrigger: RetryTrigger, scope: CoroutineScope): Flow<List<RecommendationOutcome>> =
        getCartRecommendationUseCase(retryTrigger, scope)

    /** The same blocks seeded by [productId], [productIds] counting as the cart's; on each retry. */
    fun productRecommendations(
        retryTrigger: RetryTrigger,
        productId: String,
        productIds: List<String>,
    ): Flow<List<RecommendationOutcome>> =
        RetryTriggerFilter(retryTrigger.state).map {
            getCartRecommendationUseCase.recommendationIds.mapNotNull { block ->
                (recommendedUseCase.fetchRecommendations(categoryId = block.id, item = productId) as? ApiResult.Success)
                    ?.let { RecommendationOutcome(recommendResult = it.data, productNames = productIds) }
            }
        }
}
