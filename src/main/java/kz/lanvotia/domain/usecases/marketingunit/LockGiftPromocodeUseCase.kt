/*
 * Locks a gift-card code against the user's cart and, on success, saves it to the cart as a
 * marketing unit. The cart is read, then recalculated through getOrders, and the recalculated
 * order's item count, total and products form the lock request. A failure or empty result from
 * either cart step returns at once, so no lock is attempted.
 */
package kz.lanvotia.domain.usecases.marketingunit

import repository.CartRepository
import cart.CartManager2
import app.city.data.CityDataSource
import app.city.CityDataStoreHolder
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import app.marketing.api.MarketingApi
import kz.lanvotia.marketingunits.data.model.marketing.MarketingProductRequest as MarketingUnitItem
import marketing.MarketingUnitParams
import analytics3.OrderParamsEntity as OrderParams
import kz.lanvotia.marketingunits.data.model.LockPromocodeRequest as PromocodeRequest
import kz.lanvotia.marketingunits.data.model.LockPromocodeResponse as PromocodeResponse
import result.ApiResult

class LockGiftPromocodeUseCase(
    private val cartManager: CartManager2,
    private val cartRepository: CartRepository,
    private val marketingRepository: MarketingApi,
    private val cityDataStore: CityDataSource,
    private val getCityIdUseCase: CityDataStoreHolder
) {

    suspend operator fun invoke(
        promocode: String,
        recipientPhone: String?
    ): ApiResult<PromocodeResponse> {
        // A missing city becomes an empty string here; this value only feeds the order params,
        // while the lock request takes its city from the separate lookup below.
        val cityId = cityDataStore.fetchUserCity().orEmpty()

        // Failures are re-wrapped into the caller's result type
        val currentCart = when (val result = cartManager.getCart(false)) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> return result
            is ApiResult.Empty -> return ApiResult.Empty
        }

        val params = OrderParams(
            cartId = currentCart.id,
            cityId = cityId,
            marketingUnits = currentCart.marketingUnits,
            products = currentCart.products.orEmpty()
        )

        val builtCart = when (val result = cartManager.getOrders(params)) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> return result
            is ApiResult.Empty -> return ApiResult.Empty
        }

        // The block's value is the request, which the following let hands to lockGiftCard along
        // with the raw code.
        run {
            val city = getCityIdUseCase.dataStore.fetchUserCity()
            val totalItems = builtCart.countItems(false)
            // A grand total of "1250" gives 1250, while "12.50", a non-numeric string or a missing
            // calculation all give 0.
            val totalAmount = builtCart.calculation?.grandTotal?.toIntOrNull() ?: 0

            // Passed through as is, so a null product list leaves the request's products null
            // rather than empty.
            val selectedNonFreshProducts = builtCart.products

            PromocodeRequest(
                cityId = city,
                code = promocode,
                orderSize = totalItems,
                orderSum = totalAmount,
                products = selectedNonFreshProducts?.map {
                    MarketingUnitItem(
                        brand = it.brand,
                        categories = it.categories,
                        qty = it.quantity,
                        sku = it.sku
                    )
                },
                storeId = recipientPhone
            )
        }.let { marketingRepository.lockGiftCard(promocode, it) }
            .let { result ->
                return when (result) {
                    is ApiResult.Success -> {
                        // A response without an id saves an empty operation id.
                        val resultPromocode = result.value.id.orEmpty()

                        // Runs only after a successful lock; its return value is not used, and the
                        // lock result goes back to the caller either way.
                        cartRepository.addMarketingUnitToCart(
                            MarketingUnitParams(
                                code = promocode,
                                operationId = resultPromocode,
                                type = MarketingUnitEntity.Type.GIFT_CARD
                            )
                        )

                        result
                    }

                    else -> result
                }
            }
    }
}
