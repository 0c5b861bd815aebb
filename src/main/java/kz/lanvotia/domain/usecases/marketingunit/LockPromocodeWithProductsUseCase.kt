package kz.lanvotia.domain.usecases.marketingunit

import analytics.CartNewAnalytics
import cartdata.CartRepository
import cartmanager.CartManager2
import app.city.data.CityDataSource
import kz.lanvotia.domain.models.cartcontent.getSelectedNonFreshProducts
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import marketing.MarketingRepository
import marketingparams.MarketingUnitItem
import marketingparams.MarketingUnitParams
import order.OrderParams
import promocodes.PromocodeRequest
import promocodes.PromocodeResponse
import result.ApiResult

/**
 * Applies a promo code against the current cart and, on success, records it as a marketing unit of
 * type PROMO_CODE so later cart builds carry it.
 */
class LockPromocodeWithProductsUseCase(
    private val marketingRepository: MarketingRepository,
    private val cartManager: CartManager2,
    private val cartRepository: CartRepository,
    private val cityDataStore: CityDataSource,

    private val cartNewAnalytics: CartNewAnalytics
) {

    suspend operator fun invoke(promocode: String): ApiResult<PromocodeResponse> {
        // A missing city becomes an empty string rather than aborting; the request still goes out
        // with that value.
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

        // Delivery fields are left null because only the product and marketing-unit selection
        // matter for pricing the cart here.
        val params = OrderParams(
            cartId = currentCart.id,
            cityId = cityId,
            deliveryAddress = null,
            selectedDeliveries = null,
            selectedMarketingUnits = currentCart.marketingUnits,
            selectedProducts = currentCart.products.orEmpty()
        )

        // The cart is rebuilt so totals and selections reflect current server state before the
        // code is checked.
        val builtCart = when (val result = cartManager.buildCartContent(params)) {
            is ApiResult.Success -> result.value
            is ApiResult.Error.Api -> return ApiResult.Error.Api(result.message, result.code)
            is ApiResult.Error.Http -> return ApiResult.Error.Http(result.body, result.code, result.message)
            is ApiResult.Error.Network -> return ApiResult.Error.Network
            is ApiResult.Error.Unknown -> return ApiResult.Error.Unknown(result.message)
            is ApiResult.Empty -> return ApiResult.Empty
        }

        val totalItems = builtCart.countItems(false)
        // A missing or non-integer grand total sends a sum of 0, e.g. "1999.50" fails toIntOrNull
        // and becomes 0.
        val totalAmount = builtCart.calculation?.grandTotal?.toIntOrNull() ?: 0
        // Only selected non-fresh products are sent; a null list leaves products null in the
        // request.
        val selectedProducts = builtCart.getSelectedNonFreshProducts()

        val request = PromocodeRequest(
            city = cityId,
            promocode = promocode,
            quantity = totalItems,
            sum = totalAmount,
            products = selectedProducts?.map {
                MarketingUnitItem(
                    brand = it.brand,
                    categories = it.categories,
                    quantity = it.quantity,
                    sku = it.sku
                )
            },
            comment = ""
        )

        return when (val result = marketingRepository.applyPromocode(promocode, request)) {
            is ApiResult.Success -> {
                // The saved id falls back to an empty string when the response has no code, while
                // the entered promocode is kept alongside it.
                val resultPromocode = result.value.code.orEmpty()

                cartRepository.saveMarketingUnit(
                    MarketingUnitParams(
                        promocode = promocode,
                        id = resultPromocode,
                        MarketingUnitEntity.Type.PROMO_CODE
                    )
                )

                // Logged only on success; failures return the repository result unchanged.
                cartNewAnalytics.logEvent("promocode_applied")

                result
            }

            else -> result
        }
    }
}
