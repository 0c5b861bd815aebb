/*
 * Builds a stream of cart-based recommendation lists that is recomputed whenever the retry
 * trigger, the selected city, the access token or the cart emits. Each recompute takes the latest
 * cart result and fetches one recommendation set per entry of recommendationIds at the same time.
 * It keeps the successful, non-empty sets and attaches the wish-list SKUs for the current city.
 * transformLatest cancels a recompute still running when a newer combination arrives, and each
 * emitted list resets the retry trigger to IDLE.
 */
package kz.lanvotia.domain.usecases.recommendation

import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.api.RetryTriggerFilter
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.usecases.RecommendedUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import usecase.ProductIsAirbaFreshUseCase
import recommendations.RecommendationOutcome
import recommendations.ValueHolder
import result.ApiResult
import selection.CityData
import repository.WishListRepository

/**
 * The two city dependencies have separate roles: selectedCityIdUseCase supplies the city-change
 * stream, and getCityIdUseCase supplies the current city id used for the wish list.
 */
class GetCartRecommendationUseCase(
    private val recommendedUseCase: RecommendedUseCase,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val getOrdersUseCase: GetOrdersUseCase,
    private val selectedCityIdUseCase: CityDataStoreWrapper,
    private val wishListRepository: WishListRepository,
    private val sessionManager: SessionManager,
    private val productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase
) {

    /**
     * combine emits only after all four sources have emitted at least once, and only the cart
     * value is used; the other three just cause re-runs. City values other than SelectedCity are
     * filtered out, so nothing is emitted until a city is selected.
     */
    suspend operator fun invoke(retryTrigger: RetryTrigger, scope: CoroutineScope): Flow<List<RecommendationOutcome>> =
        combine(
            RetryTriggerFilter(retryTrigger.state),
            selectedCityIdUseCase.dataStore.getUserCity()
                .filterIsInstance<CityData.SelectedCity>(),
            sessionManager.observeAccessToken(),
            getOrdersUseCase.cartFlow(false),
        ) { _, _, _, cart ->
            cart
        }.transformLatest { cartFlow ->
            val cityId = getCityIdUseCase.dataStore.getCityId() ?: ""
            val wishListFlow = wishListRepository.getWishListFlow(cityId)
            val cartRecommendationFlow = flow {
                val recommendationsOutcomeList = mutableListOf<RecommendationOutcome>()
                // A cart result that is not Success still emits an empty list, so collectors see
                // recommendations cleared instead of stale ones.
                if (cartFlow is ApiResult.Success) {
                    val cart = cartFlow.data
                    val products = cart.products
                    // рекомендации не запрашиваются, если все товары в корзине из Airba Fresh
                    val needRecommendations = products.isNullOrEmpty() || products.any {
                        !productIsAirbaFreshUseCase.isAirbaFresh(it)
                    }

                    // A null or empty product list also counts as needing recommendations; in that
                    // case the item argument below falls back to an empty SKU.
                    if (needRecommendations) {
                        // Requests run concurrently in a child scope; awaitAll keeps the order
                        // of recommendationIds, so outcomes keep it too. Failed results are
                        // dropped.
                        coroutineScope { recommendationIds.map {
                            async {
                                // item is the SKU of the product with the highest totalPrice
                                // parsed as Int, and null or unparseable prices count as 0. For
                                // example, prices "1500", "abc" and "900" select the first
                                // product, while "1500.50" counts as 0.
                                recommendedUseCase.fetchRecommendations(
                                    categoryId = it.id,
                                    item = products?.maxByOrNull { product ->
                                        product.totalPrice?.toIntOrNull() ?: 0
                                    }?.sku ?: ""
                                )
                            }
                        }
                            .awaitAll() }
                            .forEach { recommendation ->
                                when (recommendation) {
                                    is ApiResult.Success -> recommendationsOutcomeList.add(
                                        RecommendationOutcome(
                                            recommendResult = recommendation.data,
                                            productNames = products.orEmpty().mapNotNull { product -> product.sku }
                                        )
                                    )
                                    else -> {}
                                }
                            }
                    }
                }
                // Outcomes whose recommends list is null or empty are dropped.
                emit(recommendationsOutcomeList.filter { it.recommendResult?.recommends?.isNotEmpty() == true })
            }.zip(wishListFlow) { recommendations, wishList ->
                recommendations.map {
                    // The recommendation flow emits exactly once, so zip pairs it with the first
                    // wish-list emission and then completes. Later wish-list changes appear only
                    // after the next upstream trigger, and null wish-list SKUs become empty
                    // strings.
                    it.copy(
                        wishListSkus = wishList.map { it.sku ?: "" }.toList()
                    )
                }
            }
            // onEach runs before each list reaches the collector, so the trigger is already IDLE
            // when a result is delivered.
            emitAll(cartRecommendationFlow.onEach {
                retryTrigger.state.value = RetryTrigger.State.IDLE
            })
        }

    // рекомендации в выбранном порядке
    internal val recommendationIds = listOf(
        ValueHolder("be23ed2459fd733bfa59d0b095c61238"),
        ValueHolder("ffdfb19f1c082cf22c42ac9355374411"),
        ValueHolder("09d4f0b0741c6fed140da259019a3d54")
    )
}
