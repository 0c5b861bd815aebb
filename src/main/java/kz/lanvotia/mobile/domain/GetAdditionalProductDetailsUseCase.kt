/*
 * Builds a live stream of one product page's details, enriched with cart, wish list and compare
 * list data. An outer combine of the selected city, the access token, the retry trigger state and
 * the retry code stream restarts the work on each change. flatMapLatest cancels the previous inner
 * pipeline and starts a new one, which loads the details for that city and code and joins them
 * with the user's lists. Each combined result is handed back to the retry trigger.
 */
package kz.lanvotia.mobile.domain

import app.shop.ExtendedProductDetails
import analytics.ProductAnalyticsTracker
import domain.CPMSRepository
import repository.ProductsToCompareRepository
import repository.WishListRepository
import j10.RecommendationOutOfStockUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.usecases.GetInventoryUseCase
import kz.lanvotia.domain.usecases.GetProductDetailsUseCase
import kz.lanvotia.domain.usecases.RecommendedProductCategoriesUseCase
import kz.lanvotia.domain.usecases.promotions.GetProductPromotionsUseCase
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.delivery.domain.useCase.delivery.GetAvailabilityInventoryUseCase
import app.orders.data.FeedbacksFetcher
import o20.MarketingBannerUseCase
import selection.CityData
import app.city.CityDataStoreWrapper

class GetAdditionalProductDetailsUseCase(
    val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val wishListRepository: WishListRepository,
    val cpmsRepository: CPMSRepository,
    private val productsToCompareRepository: ProductsToCompareRepository,
    val getFeedbacksBySkuUseCase: FeedbacksFetcher,
    val recommendedProductCategoriesUseCase: RecommendedProductCategoriesUseCase,
    val getAvailabilityInventoryUseCase: GetAvailabilityInventoryUseCase,
    val getInventoryUseCase: GetInventoryUseCase,
    val recommendationOutOfStockUseCase: RecommendationOutOfStockUseCase,
    private val basketRepository: BasketRepository,
    private val sessionManager: SessionManager,
    private val selectedCityIdUseCase: CityDataStoreWrapper,
    val getProductPromotionsUseCase: GetProductPromotionsUseCase,
    private val viewItemAnalytics: ProductAnalyticsTracker,
    val shouldShowBannerInPDPUseCase: ShouldShowBannerInPDPUseCase,
    val getMarketingBannerUseCase: MarketingBannerUseCase
) {
    /**
     * No shown code assigns this, so reading it first throws UninitializedPropertyAccessException.
     */
    lateinit var currentSku: String

    var isFirstLoad: Boolean = true

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        productId: String,
        retryScope: Flow<String>,
        sideEffects: Boolean,
        retryTrigger: RetryTrigger,
        scope: CoroutineScope,
        productIdParam: String,
        region: String?,
    ): Flow<ExtendedProductDetails> {
        // Only SelectedCity values pass, so nothing is emitted until the user has a selected city.
        val region1 = selectedCityIdUseCase.dataStore.getUserCity()
            .filterIsInstance<CityData.SelectedCity>()
        // A null or empty token later swaps the wish and compare lists for empty ones.
        val cartDetailsFlow = sessionManager.observeAccessToken()
        // combine emits only after all four flows have emitted once, then again whenever any of
        // them emits. The retry trigger's value is discarded; it only forces a fresh emission. For
        // example, if the token goes from null to a value, a new triple reaches flatMapLatest.
        // That cancels the old inner flow and reloads the details and the wish list.
        return combine(
            region1,
            cartDetailsFlow,
            retryTrigger.state,
            retryScope,
        ) { city, accessToken, _, code ->
            Triple(city, accessToken, code)
        }
            .flatMapLatest { (city, accessToken, code) ->
                val productDetailsFlow = flow {
                    // Wrapping the suspending call in flow {} defers the details request until the
                    // inner combine collects it.
                    emitAll(
                        productDetailsFlow(
                            city = city,
                            scope = scope,
                            code = code,
                            sideEffects = sideEffects,
                            productId = productId,
                            productIdParam = productIdParam,
                            region = region
                        )
                    )
                }
                val cartState = basketRepository.cartFlow

                // Wish list and compare list are only available to a signed-in user
                val wishListFlow =
                    if (accessToken.isNullOrEmpty()) flowOf(emptyList()) else wishListRepository.getWishListFlow(city.cityId)

                // currentProducts() is read once per outer emission, so later compare list changes
                // appear only after the city, token, retry state or code emits again.
                val productsToCompareFlow =
                    if (accessToken.isNullOrEmpty()) flowOf(emptyList()) else flowOf(productsToCompareRepository.currentProducts())

                // The details flow emits a single value, so later updates here come from the cart
                // or the wish list. Null SKUs are dropped, and a cart with null data yields an
                // empty set and list.
                combine(
                    productDetailsFlow,
                    cartState,
                    wishListFlow,
                    productsToCompareFlow
                ) { details, cart, wishList, productsToCompare ->
                    ExtendedProductDetails(
                        productDetails = details,
                        wishListProducts = wishList.mapNotNull { it.sku }.toSet(),
                        cartProductSkuSet = cart.data?.cartProducts.orEmpty().mapNotNull { it.sku }.toSet(),
                        compareListSkus = productsToCompare.toSet(),
                        cartProductList = cart.data?.cartProducts.orEmpty(),
                    )
                }
                    .onEach {
                        // Runs for every combined result, including each cart or wish list update.
                        retryTrigger.notify(it)
                    }
            }
    }

    /**
     * Makes one request keyed by the city id and the retry code, using the v1 endpoint with isCC
     * false, and wraps the result in a one-value flow.
     */
    private suspend fun productDetailsFlow(
        city: CityData.SelectedCity,
        scope: CoroutineScope,
        code: String,
        sideEffects: Boolean,
        productId: String,
        productIdParam: String,
        region: String?
    ) = flowOf(getProductDetailsUseCase(city.cityId, code, useV1Endpoint = true, isCC = false))
}
