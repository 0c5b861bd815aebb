/*
 * Serves promotion and broker data from remote APIs for the cart. Promotion searches are cached
 * per request and city for a limited time, so repeat searches skip the network. Broker requests
 * turn goods into the API's request shape and map a successful reply to the domain type.
 * Single-promotion lookups read the user's city from the data store instead of taking it as an
 * argument.
 */
package kz.lanvotia.cart.data.repositories

import app.cart.api.BrokerApi
import app.cart.api.PromotionApi
import app.city.data.CityDataSource
import app.broker2.toBroker
import repository.PmsRepository
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.BrokerRequest
import kz.lanvotia.broker.model.Goods
import kz.lanvotia.domain.models.GetAllPromotions
import kz.lanvotia.domain.models.GetPromotionsResponse
import promotions.PromotionRequest
import result.ApiResult
import result.TtlCache
import util.toIntOrZero

class PMSRepositoryImpl(
    val service: PromotionApi,
    val omsApi : BrokerApi,
    private val cityDataStore: CityDataSource
) : PmsRepository {

    // Time-based cache for promotions
    private val promotionsCache = TtlCache<Pair<PromotionRequest, String>, GetPromotionsResponse>(
        ttlMillis = 1_800_000L
    )

    override suspend fun getPromotions(request: PromotionRequest,
                                       cityId: String): ApiResult<GetPromotionsResponse> {
        // Cache entries live for 1,800,000 ms, which is 30 minutes. A key matches only when both
        // the request and the city compare equal.
        val cacheKey = request to cityId

        // Check cache
        promotionsCache[cacheKey]?.let {
            return ApiResult.Success(it, null)
        }

        return service.searchPromotions(
            cityId = cityId,
            mainEntityType = request.mainEntityType.orEmpty(),
            isRequired = request.isRequired,
            productsSum = request.productsSum,
            productsAmount = request.productsAmount,
            sku = request.sku,
            brand = request.brand,
            categories = request.categories,
            isPreorder = request.isPreorder
        ).also { result ->
            if (result is ApiResult.Success) {
                // Only successes are stored, so failures and empty results are retried on the next
                // call.
                promotionsCache[cacheKey] = result.data
            }
        }
    }

    override suspend fun getBroker(
        cityId: String,
        goods: List<Goods>
    ): ApiResult<Broker> {
        // Each item copies sku, quantity, price and amount one to one, and an empty goods list
        // yields a request with no goods.
        val requestOms = BrokerRequest(
            cityId = cityId,
            goods = goods.map { item ->
                BrokerRequest.GoodsRequest(
                    sku = item.sku,
                    quantity = item.quantity,
                    price = item.price,
                    amount = item.amount
                )
            }
        )
        // A success is rebuilt so the raw broker type maps to Broker; failures pass through.
        return when (val result = omsApi.postBrokerRequest(requestOms)) {
            is ApiResult.Success -> ApiResult.Success(result.data.toBroker(), result.code)
            is ApiResult.Failure -> result
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun getAllPromotions(id: String): ApiResult<GetAllPromotions> {
        val cityId: String = cityDataStore.fetchUserCity() ?: ""
        return service.getPromotionById(promotionId = id, cityId = cityId)
    }

}
