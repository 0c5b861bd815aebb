/*
 * Locks a promo code for the current cart and, if the lock succeeds, attaches it to the cart as a
 * promo-code marketing unit. It first loads the cart and passes its id, city, marketing units and
 * products to the cart manager's getOrders. Only a successful result there lets it build the lock
 * request from the supplied cart content and send it to the marketing API.
 */
package kz.lanvotia.domain.usecases.marketingunit

import result.ApiResult
import repository.CartRepository
import cartmanager.CartManager
import app.city.data.CityDataSource
import city.GetCityIdUseCase
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedNonFreshProducts
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import app.marketing.api.MarketingApi
import marketing.MarketingUnitParams as MarketingUnitRequest
import kz.lanvotia.marketingunits.data.model.marketing.MarketingProductRequest as ProductRequest
import analytics3.OrderParamsEntity
import kz.lanvotia.marketingunits.data.model.LockPromocodeRequest as LockRequest
import kz.lanvotia.marketingunits.data.model.LockPromocodeResponse as LockResponse

class LockPromocodeUseCase(
    private val cartManager: CartManager,
    private val cartRepository: CartRepository,
    private val marketingRepository: MarketingApi,
    private val cityDataStore: CityDataSource,
    private val getCityIdUseCase: GetCityIdUseCase
) {
    suspend operator fun invoke(promoCode: String, phoneNumber: String?, cartContent: CartContentEntity?): ApiResult<LockResponse> {
        // Falls back to an empty string when no user city is stored; this value feeds only the
        // order parameters, not the lock request.
        val cityId: String = cityDataStore.fetchUserCity() ?: ""

        val responseRes = cartManager.getCart(false)

        // The order parameters are saved only for a fetched cart; any other result is passed on as it is
        val cartResponseRes: ApiResult<CartContentEntity> = when (responseRes) {
            is ApiResult.Success -> {
                val response: GetCartResponse = responseRes.data

                val cart = OrderParamsEntity(
                    cartId = response.id,
                    cityId = cityId,
                    marketingUnits = response.marketingUnits,
                    products = response.products ?: emptyList()
                )

                // The result of getOrders becomes cartResponseRes; its content is not read later,
                // only whether it succeeded.
                cartManager.getOrders(cart)
            }
            is ApiResult.Failure -> responseRes
            is ApiResult.Empty -> ApiResult.Empty
        }
        // A failed or empty cart or order step ends the call here, so no lock request is sent.
        when (cartResponseRes) {
            is ApiResult.Success -> Unit
            is ApiResult.Failure -> return cartResponseRes
            is ApiResult.Empty -> return ApiResult.Empty
        }

        // The lock request takes its city from this use case rather than from the city data source
        // used above.
        val cityId0: String? = getCityIdUseCase.invoke()

        // Stays null when cartContent is null; otherwise each product that
        // getSelectedNonFreshProducts returns becomes one request item.
        val products: List<ProductRequest>? = cartContent
            ?.getSelectedNonFreshProducts()
            ?.map { productContent ->
                ProductRequest(
                    brand = productContent.brand,
                    categories = productContent.categories,
                    qty = productContent.quantity,
                    sku = productContent.sku,
                )
            }
        // orderSum parses the grand total as a whole number, so "12.5" or a missing total gives 0.
        val request = LockRequest(
            cityId = cityId0,
            code = promoCode,
            orderSize = cartContent?.countItems(false),
            orderSum = cartContent?.calculation?.grandTotal?.toIntOrNull() ?: 0,
            storeId = phoneNumber,
            products = products,
        )
        val lockPromocodeResponseRes: ApiResult<LockResponse> = marketingRepository.lockPromoCode(promoCode, request)
        if (lockPromocodeResponseRes is ApiResult.Success ) {
            val lockPromocodeResponse: LockResponse = (lockPromocodeResponseRes as ApiResult.Success<LockResponse>).data
            // The lock response id becomes the operation id, or an empty string when the response
            // has none.
            val marketingUnit = MarketingUnitRequest(
                code = promoCode,
                operationId = lockPromocodeResponse.id ?: "",
                type = MarketingUnitEntity.Type.PROMO_CODE
            )
            // The add call's own result does not change what this method returns.
            cartRepository.addMarketingUnitToCart(marketingUnit)
        }
        return lockPromocodeResponseRes
    }
}
