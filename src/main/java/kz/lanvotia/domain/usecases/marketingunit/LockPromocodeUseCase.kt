package kz.lanvotia.domain.usecases.marketingunit

import result.ApiResult
import cartdata.CartRepository
import cartmanager.CartManager
import app.city.data.CityDataSource
import cityusecase.GetCityIdUseCase
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.getSelectedNonFreshProducts
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import marketing.MarketingRepository
import marketingrequest.MarketingUnitRequest
import marketingrequest.ProductRequest
import analytics3.OrderParamsEntity
import promocode.LockRequest
import promocode.LockResponse

class LockPromocodeUseCase(
    private val cartManager: CartManager,
    private val cartRepository: CartRepository,
    private val marketingRepository: MarketingRepository,
    private val cityDataStore: CityDataSource,
    private val getCityIdUseCase: GetCityIdUseCase
) {
    suspend operator fun invoke(promoCode: String, phoneNumber: String?, cartContent: CartContentEntity?): ApiResult<LockResponse> {
        val cityId: String = cityDataStore.fetchUserCity() ?: ""

        // Order parameters must be saved before locking; both city ids are read because the saved
        // parameters and the lock request take theirs from different sources.
        val responseRes = cartManager.fetchCart(false)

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

                // Saving the order parameters supplies the result for this branch, so a failed
                // save stops the lock just like a failed fetch.
                cartManager.saveOrderParams(cart)
            }
            is ApiResult.Error.Api -> ApiResult.Error.Api(responseRes.message, responseRes.reason)
            is ApiResult.Error.Http -> ApiResult.Error.Http(responseRes.status, responseRes.reason, responseRes.message)
            is ApiResult.Error.Network -> ApiResult.Error.Network
            is ApiResult.Error.Parse -> ApiResult.Error.Parse(responseRes.message)
            is ApiResult.Loading -> ApiResult.Loading
        }
        // Any failure of the cart fetch or of saving order parameters ends the lock here, so no
        // promo code is locked against a stale cart.
        when (cartResponseRes) {
            is ApiResult.Success -> Unit
            is ApiResult.Error.Api -> return ApiResult.Error.Api(cartResponseRes.message, cartResponseRes.reason)
            is ApiResult.Error.Http -> return ApiResult.Error.Http(cartResponseRes.status, cartResponseRes.reason, cartResponseRes.message)
            is ApiResult.Error.Network -> return ApiResult.Error.Network
            is ApiResult.Error.Parse -> return ApiResult.Error.Parse(cartResponseRes.message)
            is ApiResult.Loading -> return ApiResult.Loading
        }

        val cityId0: String = getCityIdUseCase.invoke()

        // Products stay null, not empty, when no cart content is given; only selected non-fresh
        // products are sent.
        val products: List<ProductRequest>? = cartContent
            ?.getSelectedNonFreshProducts()
            ?.map { productContent ->
                ProductRequest(
                    brand = productContent.brand,
                    categories = productContent.categories,
                    quantity = productContent.quantity,
                    sku = productContent.sku,
                )
            }
        val request = LockRequest(
            cityCode = cityId0,
            promocode = promoCode,
            totalQuantity = cartContent?.countItems(false),
            totalSum = cartContent?.calculation?.grandTotal?.toIntOrNull() ?: 0,
            phoneNumber = phoneNumber,
            products = products,
        )
        val lockPromocodeResponseRes: ApiResult<LockResponse> = marketingRepository.lockPromocode(promoCode, request)
        if (lockPromocodeResponseRes is ApiResult.Success ) {
            val lockPromocodeResponse: LockResponse = (lockPromocodeResponseRes as ApiResult.Success<LockResponse>).data
            val marketingUnit = MarketingUnitRequest(
                name = promoCode,
                marketingUnitId = lockPromocodeResponse.marketingUnitId ?: "",
                type = MarketingUnitEntity.Type.PROMO_CODE
            )
            // The marketing unit is saved only after a successful lock; a missing unit id is saved
            // as an empty string.
            cartRepository.saveMarketingUnit(marketingUnit)
        }
        return lockPromocodeResponseRes
    }
}
