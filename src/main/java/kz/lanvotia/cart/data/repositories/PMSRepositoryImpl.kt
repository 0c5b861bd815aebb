package kz.lanvotia.cart.data.repositories

import app.cart.api.BrokerApi
import app.cart.api.PromotionApi
import app.city.data.CityDataSource
import mapper.BrokerMapper
import repository.PmsRepository
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.model.BrokerRequest
import kz.lanvotia.broker.model.Goods
import kz.lanvotia.domain.models.GetAllPromotions
import kz.lanvotia.domain.models.GetPromotionsResponse
import promotion.PromotionRequest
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
        expiration = 1_800_000L
    )

    override suspend fun getPromotions(request: PromotionRequest,
                                       cityId: String): ApiResult<GetPromotionsResponse> {
        // The key pairs the whole request with the city, so the same request for another city is
        // cached separately.
        val cacheKey = request to cityId

        // Check cache
        promotionsCache[cacheKey]?.let {
            // Cache hits carry no headers.
            return ApiResult.Success(it, null)
        }

        return service.searchPromotions(
            cityId = cityId,
            assortmentGroupId = request.id,
            isActive = request.isActive,
            page = request.page.toIntOrZero(),
            pageSize = request.pageSize.toIntOrZero(),
            query = request.query.orEmpty(),
            brand = request.brand.orEmpty(),
            category = request.category.orEmpty(),
            isPickup = request.isOnline ?: false
        ).also { result ->
            if (result is ApiResult.Success) {
                // Only successful responses are cached; failures are retried on the next call.
                promotionsCache[cacheKey] = result.data
            }
        }
    }

    override suspend fun loadOffers(
        cityId: String,
        goods: List<Goods>
    ): ApiResult<Broker> {
        val requestOms = BrokerRequest(
            cityId = cityId,
            items = goods.map { item ->
                BrokerRequest.GoodsRequest(
                    sku = item.sku,
                    quantity = item.quantity,
                    price = item.price,
                    amount = item.amount
                )
            }
        )
        // Each result variant is rebuilt so the raw broker type maps to Broker; the when lists
        // every variant, so a new ApiResult subtype must be handled here.
        return when (val result = omsApi.postBrokerRequest(data = requestOms)) {
            is ApiResult.Success -> {
                ApiResult.Success(
                    data = BrokerMapper.map(result.data!!),
                    headers = result.headers
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                code = result.code,
                message = result.message
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                code = result.code,
                cause = result.cause,
                throwable = result.throwable
            )

            is ApiResult.Empty -> ApiResult.Empty
            is ApiResult.Failure.Cancel -> ApiResult.Failure.Cancel
            is ApiResult.Failure.UnhandledError -> ApiResult.Failure.UnhandledError(
                cause = result.cause
            )
        }
    }

    override suspend fun getAllPromotions(id: String): ApiResult<GetAllPromotions> {
        // Unlike getPromotions, the city comes from the data store, and a missing city is sent as
        // an empty string.
        val cityId: String = cityDataStore.fetchUserCity() ?: ""
        return service.getPromotionById(promotionId = id, cityId = cityId)
    }

}
