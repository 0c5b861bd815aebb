/*
 * Builds a flow of product recommendations enriched with the user's wish-list SKUs and cart
 * product names. A retry trigger drives a recommendation fetch on the IO dispatcher, and the
 * result is combined with the selected city, that city's wish list and the cached cart. Nothing is
 * emitted until all five sources have emitted once; after that, any change in a source re-emits.
 */
package kz.lanvotia.domain.usecases.recommendation

import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import selection.CityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.usecases.RecommendedUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import recommendations.RecommendationOutcome
import result.ApiResult
import wishlist.WishListRepository

class GetRecommendationsForOrderHistoryUseCase(
    private val recommendedUseCase: RecommendedUseCase,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val selectedCityIdUseCase: CityDataStoreWrapper,
    private val wishListRepository: WishListRepository,
    private val sessionManager: SessionManager,
    private val getOrdersUseCase: GetOrdersUseCase,
) {
    /**
     * The combine lambda ignores the trigger and selected-city values. They only gate and restart
     * emission, so each trigger emission reruns both the fetch and the merge.
     */
    suspend operator fun invoke(
        retryTrigger: RetryTrigger,
        productId: String,
        productNames: List<String>,
    ) = combine(
        flow = retryTrigger.triggerFlow, // Использует RetryTrigger
        flow2 = selectedCityIdUseCase.dataStore.getUserCity().filterIsInstance<CityData.SelectedCity>(),
        flow3 = retryTrigger.triggerFlow.transform { _ ->
            // This flow fetches and emits once per trigger emission, so a retry refetches
            // recommendations.
            val results = mutableListOf<RecommendationOutcome>()

            // The network call runs on the IO dispatcher, keeping it off the collector's context.
            val recommendOutcomeResult =
                withContext(Dispatchers.IO) {
                    recommendedUseCase.fetchRecommendations(
                        "d7939b0dd2fb6982880e8d9d9d3bf464",
                        sessionManager.email,
                        productId,
                    )
                }

            // A non-Success result adds nothing, so this trigger emits an empty list rather than
            // an error.
            if (recommendOutcomeResult is ApiResult.Success) {
                val recommendResult = recommendOutcomeResult.data
                // Each returned item is tagged with the same block id sent in the request. A null
                // recommends list is skipped.
                recommendResult.recommends?.forEach {
                    it.blockId = "d7939b0dd2fb6982880e8d9d9d3bf464"
                }
                results.add(
                    RecommendationOutcome(
                        result = recommendResult,
                        productNames = productNames.toList(),
                    ),
                )
            }

            // Drops an outcome whose recommends list is null or empty, so a successful but empty
            // response also yields an empty list.
            val filteredResults =
                results.filter { result ->
                    result.result?.recommends?.isNotEmpty() == true
                }

            emit(filteredResults)
        },
        flow4 = selectedCityIdUseCase.dataStore.getUserCity().flatMapLatest {
            // flatMapLatest cancels the previous wish-list subscription on each city emission.
            // This source reacts to every city value, not only SelectedCity, and a null city id is
            // passed as an empty string.
            wishListRepository.getWishListFlow(getCityIdUseCase.dataStore.getCityId() ?: "")
        },
        flow5 = getOrdersUseCase.cartFlow(withCache = true),
    ) { _, _, recommendationResults, wishListProducts, cartResult ->

        var updatedResults =
            recommendationResults.map { result ->
                val wishListSkus = wishListProducts.map { product -> product.sku ?: "" }
                // The wish list's SKUs go beside the caller's productNames; a product with a null
                // SKU becomes an empty string.
                result.copy(wishListSkus = wishListSkus.toList())
            }

        // Only a Success cart changes the outcomes, by copying its product names into cartNames.
        // For Empty or any failure, the outcomes are emitted without cart names.
        when (cartResult) {
            is ApiResult.Empty -> ApiResult.Empty
            is ApiResult.Success -> {
                val cart = cartResult.data
                updatedResults = updatedResults.map { it.copy(cartNames = cart.productNames.toList()) }
                ApiResult.Success(Unit, cartResult.code)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                code = cartResult.code,
                message = cartResult.message,
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                code = cartResult.code,
                message = cartResult.message,
                cause = cartResult.cause,
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                cause = cartResult.cause,
            )
        }
        // The combined flow emits these outcomes, not the cart status.
        updatedResults
    }
}
