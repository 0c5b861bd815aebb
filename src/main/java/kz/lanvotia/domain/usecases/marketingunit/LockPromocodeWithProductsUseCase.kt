/*
 * Locks an ordinary promo code against the user's cart, records it on the cart and reports the
 * application to analytics. The cart is fetched, then recalculated through getOrders with its
 * current products and units, and the recalculated order supplies the count, total and product
 * list of the lock request. Failures or empty results at any step return unchanged, and the cart
 * update and analytics event happen only after the lock succeeds.
 */
package kz.lanvotia.domain.usecases.marketingunit

import analytics.CartNewAnalytics
import analytics3.OrderParamsEntity
import app.marketing.api.MarketingApi
import cart.CartManager2
import repository.CartRepository
import app.city.data.CityDataSource
import kz.lanvotia.domain.models.cartcontent.getSelectedNonFreshProducts
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.marketingunits.data.model.LockPromocodeRequest
import kz.lanvotia.marketingunits.data.model.LockPromocodeResponse
import kz.lanvotia.marketingunits.data.model.marketing.MarketingProductRequest
import marketing.MarketingUnitParams
import result.ApiResult

class LockPromocodeWithProductsUseCase(
    private val marketingRepository: MarketingApi,
    private val cartManager: CartManager2,
    private val cartRepository: CartRepository,
    private val cityDataStore: CityDataSource,

    private val cartNewAnalytics: CartNewAnalytics
) {

    suspend operator fun invoke(promocode: String): ApiResult<LockPromocodeResponse> {
        // The same city id, empty when none is stored, goes into both the order params and the
        // lock request.
        val cityId = cityDataStore.fetchUserCity().orEmpty()

        // Failures are re-wrapped into the caller's result type
        val currentCart = when (val result = cartManager.getCart(false)) {
            is ApiResult.Success -> result.data
            is ApiResult.Failure -> return result
            is ApiResult.Empty -> return ApiResult.Empty
        }

        // A null product list on the cart is sent as an empty one.
        val params = OrderParamsEntity(
            cartId = currentCart.id,
            cityId = cityId,
            marketingUnits = currentCart.marketingUnits,
            products = currentCart.products.orEmpty()
        )

        val builtCart = when (val result = cartManager.getOrders(params)) {
            is ApiResult.Success -> result.data
            is ApiResult.Failure -> return result
            is ApiResult.Empty -> return ApiResult.Empty
        }

        val totalItems = builtCart.countItems(false)
        // Non-integer totals fall back to 0: "980" yields 980, but "980.5" yields 0.
        val totalAmount = builtCart.calculation?.grandTotal?.toIntOrNull() ?: 0
        // Only the products returned by this helper go into the request; if it yields null, the
        // request's products are null too.
        val selectedProducts = builtCart.getSelectedNonFreshProducts()

        val request = LockPromocodeRequest(
            cityId = cityId,
            code = promocode,
            orderSize = totalItems,
            orderSum = totalAmount,
            products = selectedProducts?.map {
                MarketingProductRequest(
                    brand = it.brand,
                    categories = it.categories,
                    qty = it.quantity,
                    sku = it.sku
                )
            },
            storeId = ""
        )

        // Failure and Empty results skip both the cart update and the analytics event.
        return when (val result = marketingRepository.lockPromoCode(promocode, request)) {
            is ApiResult.Success -> {
                // The saved id falls back to an empty string when the response has no id, while
                // the entered promocode is kept alongside it.
                val resultPromocode = result.data.id.orEmpty()

                cartRepository.addMarketingUnitToCart(
                    MarketingUnitParams(
                        code = promocode,
                        operationId = resultPromocode,
                        MarketingUnitEntity.Type.PROMO_CODE
                    )
                )

                // Sent after the unit has been added, so the event follows the cart change.
                cartNewAnalytics.sendEvent("promocode_applied")

                result
            }

            else -> result
        }
    }
}
