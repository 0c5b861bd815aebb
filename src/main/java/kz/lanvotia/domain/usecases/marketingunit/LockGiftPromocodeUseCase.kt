package kz.lanvotia.domain.usecases.marketingunit

import cartdata.CartRepository
import cartmanager.CartManager2
import app.city.data.CityDataSource
import app.city.CityDataStoreHolder
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import marketing.MarketingRepository
import marketingparams.MarketingUnitItem
import marketingparams.MarketingUnitParams
import order.OrderParams
import promocodes.PromocodeRequest
import promocodes.PromocodeResponse
import result.ApiResult

/**
 * Applies a gift card code to the current cart and, on success, stores it as a marketing unit of
 * type GIFT_CARD.
 */
class LockGiftPromocodeUseCase(
    private val cartManager: CartManager2,
    private val cartRepository: CartRepository,
    private val marketingRepository: MarketingRepository,
    private val cityDataStore: CityDataSource,
    private val getCityIdUseCase: CityDataStoreHolder
) {

    suspend operator fun invoke(
        promocode: String,
        recipientPhone: String?
    ): ApiResult<PromocodeResponse> {
        // This city feeds only OrderParams; the request below reads the city again from a
        // different source.
        val cityId = cityDataStore.fetchUserCity().orEmpty()

        // Failures are re-wrapped into the caller's result type
        val currentCart = when (val result = cartManager.getCart(false)) {
            is ApiResult.Success -> result.value
            is ApiResult.Error.Api -> return ApiResult.Error.Api(result.message, result.code)
            is ApiResult.Error.Http -> return ApiResult.Error.Http(result.body, result.code, result.message)
            is ApiResult.Error.Network -> return ApiResult.Error.Network
            is ApiResult.Error.Unknown -> return ApiResult.Error.Unknown(result.message)
            is ApiResult.Empty -> return ApiResult.Empty
        }

        val params = OrderParams(
            cartId = currentCart.id,
            cityId = cityId,
            deliveryAddress = null,
            selectedDeliveries = null,
            selectedMarketingUnits = currentCart.marketingUnits,
            selectedProducts = currentCart.products.orEmpty()
        )

        // Same rebuild as before applying: totals and product lists come from the freshly built
        // cart.
        val builtCart = when (val result = cartManager.buildCartContent(params)) {
            is ApiResult.Success -> result.value
            is ApiResult.Error.Api -> return ApiResult.Error.Api(result.message, result.code)
            is ApiResult.Error.Http -> return ApiResult.Error.Http(result.body, result.code, result.message)
            is ApiResult.Error.Network -> return ApiResult.Error.Network
            is ApiResult.Error.Unknown -> return ApiResult.Error.Unknown(result.message)
            is ApiResult.Empty -> return ApiResult.Empty
        }

        run {
            // Passed as-is without orEmpty, so the request city may differ from the one used to
            // build the cart.
            val city = getCityIdUseCase.dataStore.fetchUserCity()
            val totalItems = builtCart.countItems(false)
            // Non-integer or missing totals become 0, e.g. "1999.50" sends 0.
            val totalAmount = builtCart.calculation?.grandTotal?.toIntOrNull() ?: 0

            // Unlike the promo code path, all built-cart products are sent here, not only selected
            // non-fresh ones.
            val selectedNonFreshProducts = builtCart.products

            PromocodeRequest(
                city = city,
                promocode = promocode,
                quantity = totalItems,
                sum = totalAmount,
                products = selectedNonFreshProducts?.map {
                    MarketingUnitItem(
                        brand = it.brand,
                        categories = it.categories,
                        quantity = it.quantity,
                        sku = it.sku
                    )
                },
                comment = recipientPhone
            )
        }.let { marketingRepository.applyGiftCard(promocode, it) }
            .let { result ->
                return when (result) {
                    is ApiResult.Success -> {
                        // An absent code in the response is saved as an empty id.
                        val resultPromocode = result.value.code.orEmpty()

                        cartRepository.saveMarketingUnit(
                            params = MarketingUnitParams(
                                promocode = promocode,
                                id = resultPromocode,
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
