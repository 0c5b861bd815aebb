/*
 * Turns domain search requests into REES46 proxy or super-app search API calls and maps the raw
 * responses into domain results. The class keeps no state of its own: the city comes from the city
 * data store, the client and session ids from the REES46 singleton, and the environment from the
 * session manager, all read per call. search and topProductSuggestions go through the proxy API,
 * while superAppSearch queries three shops at once and gates partner and FRESH queries on feature
 * flags. Each public method rebuilds every failure variant as the same variant with the same
 * fields and passes Canceled and Empty through, so callers get one result type. Private extension
 * converters shape queries, categories and products, building image and link URLs for each shop.
 */
package kz.lanvotia.search.data.repositories

import app.city.CityDataStoreHolder
import com.belritix.SearchParams
import com.rees46.sdk.REES46
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.models.superApp.CategoryResponse
import kz.lanvotia.data.models.superApp.SearchQueryResponse
import kz.lanvotia.data.models.superApp.SearchRequest
import kz.lanvotia.data.models.superApp.SuperAppProductResponse
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.search.data.models.PriceRange
import kz.lanvotia.search.data.models.SearchProductRequest
import kz.lanvotia.search.data.models.TopProductRequest
import kz.lanvotia.search.domain.models.SearchProductParams
import kz.lanvotia.search.domain.models.SearchProductResult
import kz.lanvotia.search.domain.models.SearchType
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult
import result.HostUtils
import pricerange.PriceRangeData
import searchapi.ReesProxyApi
import searchapi.SearchApi2
import searchrepository.SearchProductRepository
import superapp.models.SuperAppProduct
import superapp.models.TopProductSuggestsResult
import superappmanager.SuperAppManager
import superapp.search.SuperAppCategory
import superapp.search.SuperAppClientInfo
import superapp.search.SuperAppQuery
import superapp.search.SuperAppSearchResult
import app.urls.LanvotiaUrls

/**
 * Depends only on injected collaborators; the REES46 SDK singleton is read directly inside methods
 * rather than injected.
 */
class SearchProductRepositoryImpl(
    private val reesProxyApi: ReesProxyApi,
    private val cityIdUseCase: CityDataStoreHolder,
    private val searchApi: SearchApi2,
    private val lanvotiaURLS: LanvotiaUrls,
    private val sessionManager: SessionManager,
    private val superAppManager: SuperAppManager
) : SearchProductRepository {
    /**
     * The query argument is sent as the request's cityId, while the search text itself comes from
     * params.queryString.
     */
    override suspend fun search(
        params: SearchProductParams,
        type: SearchType,
        query: String?
    ): ApiResult<SearchProductResult> {
        // Building the request, the network call and the response mapping all run on the IO
        // dispatcher, so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
            // The SDK type's value string is what goes into the request, so adding a SearchType
            // entry requires a matching branch here for the when to compile.
            val searchParams = when (type) {
                SearchType.INSTANT -> SearchParams.TYPE.INSTANT
                SearchType.FULL -> SearchParams.TYPE.FULL
            }
            // A null REES46 device id is sent as an empty clientId; sortBy and sortOrder are both
            // null when no sort pair is set, and the price range always carries the params' min
            // and max.
            val response = SearchProductRequest(
                categories = params.categories,
                cityId = query,
                clientId = REES46.getInstance().did ?: "",
                filters = params.filters,
                limit = params.limit,
                page = params.page,
                query = params.queryString,
                sessionId = REES46.getInstance().sid,
                sortBy = params.sortParamsPair?.first,
                sortOrder = params.sortParamsPair?.second,
                type = searchParams.value,
                priceRange = PriceRange(min = params.priceMin, max = params.priceMax)
            ).let {
                if (it == null) return@withContext ApiResult.Failure.UnknownError(message = "response null")
                reesProxyApi.searchProducts(it)
            }

            // The when over ApiResult must stay exhaustive; a new ApiResult variant must be mapped
            // here as well.
            when (response) {
                is ApiResult.Success -> {
                    // The non-null assertion means a Success whose data is null throws
                    // NullPointerException rather than producing a result.
                    val searchData = response.data!!

                    // Missing totals in the price range become 0. Filters stay null when the
                    // response has none; otherwise each filter group expands into one FilterParams
                    // per value, sorted by label inside its group while groups keep their order,
                    // so a color group with values "red" and "blue" yields blue then red. The
                    // option value fills both optionId and value, and a null isEnabled counts as
                    // selected. Queries with null names are dropped.
                    val result = SearchProductResult(
                        searchQuery = searchData.queryRedirect?.query ?: "",
                        productsTotal = searchData.total,
                        products = searchData.products ?: emptyList(),
                        categories = searchData.categoryList ?: emptyList(),
                        priceRange = PriceRangeData(
                            searchData.priceRange?.min ?: 0,
                            searchData.priceRange?.max ?: 0,
                            null,
                            null
                        ),
                        searchQueryRedirects = searchData.queryRedirect,
                        filters = searchData.filters?.flatMap { item ->
                            item.values.map { item2 ->
                                FilterParams(
                                    filterId = item.code,
                                    optionId = item2.value,
                                    optionTitle = item2.label,
                                    value = item2.value,
                                    filterTitle = item.title,
                                    selected = item2.isEnabled ?: true,
                                )
                            }.sortedBy { it.optionTitle }
                        },
                        queries = searchData.queries?.mapNotNull { item ->
                            item.name
                        } ?: emptyList(),
                        queryId = searchData.queryId ?: "",
                        reesQueryId = searchData.reesQueryId ?: "",
                        predictedCategory = searchData.predictedCategory ?: ""
                    )

                    // The HTTP code from the proxy response is kept on the mapped result.
                    ApiResult.Success(
                        data = result,
                        code = response.code
                    )
                }

                is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                    message = response.message,
                    errorInfo = response.errorInfo
                )

                is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                    error = response.error,
                    errorInfo = response.errorInfo,
                    field = response.field
                )

                // Canceled and Empty are singletons matched by equality and returned unchanged.
                ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
                is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                    message = response.message
                )

                ApiResult.Empty -> ApiResult.Empty
            }
        }
    }

    /**
     * Unlike search, this does not switch dispatchers and runs in the caller's coroutine context;
     * ids come from the caller instead of the SDK.
     */
    override suspend fun topProductSuggestions(
        clientId: String,
        sessionId: String,
        cityId: String?
    ): ApiResult<TopProductSuggestsResult> {
        val response = TopProductRequest(
            cityId = cityId,
            clientId = clientId,
            sessionId = sessionId
        ).let {
            reesProxyApi.getTopProductSuggestions(it)
        }

        return when (response) {
            is ApiResult.Success -> {
                // Null names become empty strings instead of being dropped, so each output list
                // has the same length as its response list.
                val data = response.data!!
                ApiResult.Success(
                    data = TopProductSuggestsResult(
                        suggestsTitle = data.topProductSuggestions?.map { it.name ?: "" } ?: emptyList(),
                        search = data.search?.map { it.name ?: "" } ?: emptyList()
                    ),
                    code = response.code
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = response.message,
                errorInfo = response.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = response.error,
                errorInfo = response.errorInfo,
                field = response.field
            )

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = response.message
            )

            ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * The city id is read from the data store on each call, and a missing device id is sent as an
     * empty client id.
     */
    override suspend fun superAppSearch(query: String): ApiResult<SuperAppSearchResult> {
        val cityId = cityIdUseCase
            .dataStore
            .getCityId()
        val deviceId = REES46.getInstance().did ?: ""

        val response = SearchRequest(
            query = query,
            cityId = cityId,
            clientId = deviceId
        ).let {
            searchApi.superSearch(
                searchRequest = it
            )
        }
        return when (response) {
            is ApiResult.Success -> {
                val data = response.data!!
                // Queries are filtered before take(5), so disabled sources never consume slots:
                // from seven queries with two AIRBA entries and AIRBA disabled, the other five all
                // survive. AIRBA queries need the manager's enabled flag and FRESH queries need
                // freshEnabled. reesQueryId is taken only from the LANVOTIA block.
                ApiResult.Success(
                    code = response.code,
                    data = SuperAppSearchResult(
                        queries = data.queries?.filter { queryResponse ->
                            if (queryResponse.source == SuperAppClient.AIRBA.key) {
                                // first() suspends until the flag flow emits and then uses only
                                // that current value, without collecting further changes.
                                superAppManager.getEnabled().first()
                            } else true
                        }?.filter { queryResponse ->
                            if (queryResponse.source == SuperAppClient.FRESH.key) {
                                superAppManager.freshEnabled()
                            } else true
                        }?.map {
                            it.toSearchQueryItem()
                        }?.take(5) ?: emptyList(),
                        mainShop = data.lanvotiaResults.let {
                            // Each shop block is built even when its results are null, giving
                            // empty lists; total prefers total, then productsTotal, then 0.
                            SuperAppClientInfo(
                                products = it?.products?.map {
                                    it.toSuperAppProduct(SuperAppClient.LANVOTIA)
                                } ?: emptyList(),
                                queries = it?.queries?.map { it.toSearchQueryItem() } ?: emptyList(),
                                categories = it?.categories?.map { it.toCategory() } ?: emptyList(),
                                total = it?.total ?: it?.productsTotal ?: 0
                            )
                        },
                        partnerShop = data.airbaResults.let {
                            // AIRBA and FRESH results never carry categories; only the LANVOTIA
                            // block maps them.
                            SuperAppClientInfo(
                                products = it?.products?.map {
                                    // Products are tagged with the shop they came from, which
                                    // later decides how their link URL is formed.
                                    it.toSuperAppProduct(SuperAppClient.AIRBA)
                                } ?: emptyList(),
                                queries = it?.queries?.map { it.toSearchQueryItem() } ?: emptyList(),
                                categories = emptyList(),
                                total = it?.total ?: it?.productsTotal ?: 0
                            )
                        },
                        fresh = data.freshResults.let {
                            SuperAppClientInfo(
                                products = it?.products?.map {
                                    it.toSuperAppProduct(SuperAppClient.FRESH)
                                } ?: emptyList(),
                                queries = it?.queries?.map { it.toSearchQueryItem() } ?: emptyList(),
                                categories = emptyList(),
                                total = it?.total ?: it?.productsTotal ?: 0
                            )
                        },
                        reesQueryId = data.lanvotiaResults?.reesQueryId ?: ""
                    )
                )
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(
                message = response.message,
                errorInfo = response.errorInfo
            )

            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                error = response.error,
                errorInfo = response.errorInfo,
                field = response.field
            )

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(
                message = response.message
            )

            ApiResult.Empty -> ApiResult.Empty
        }
    }

    /**
     * Any source that matches no known key, including null, is treated as LANVOTIA.
     */
    private fun SearchQueryResponse.toSearchQueryItem() = SuperAppQuery(
        name = name ?: "",
        url = url ?: "",
        client = when (source) {
            SuperAppClient.FRESH.key -> SuperAppClient.FRESH
            SuperAppClient.AIRBA.key -> SuperAppClient.AIRBA
            SuperAppClient.LANVOTIA.key -> SuperAppClient.LANVOTIA
            else -> SuperAppClient.LANVOTIA
        }
    )

    /**
     * Arguments are positional, title first and code second; null fields become empty strings.
     */
    private fun CategoryResponse.toCategory() = SuperAppCategory(
        title ?: "",
        code ?: ""
    )

    /**
     * An imageUrl from the response is used as is; otherwise the first entry of images is passed
     * through buildImageUrl at X800 size, with an empty path when images is null or empty. The
     * title falls back to name and then to an empty string.
     */
    private fun SuperAppProductResponse.toSuperAppProduct(client: SuperAppClient) =
        SuperAppProduct(
            sku = sku ?: "",
            image = imageUrl ?: if (type == "service") {
                (this.images?.firstOrNull() ?: "").let { url ->
                    lanvotiaURLS.buildImageUrl(url, ImageSize.X800)
                }
            } else {
                (this.images?.firstOrNull() ?: "").let { url ->
                    lanvotiaURLS.buildImageUrl(url, ImageSize.X800)
                }
            },
            price = price ?: "",
            oldPrice = oldPrice ?: "",
            title = title ?: name ?: "",
            type = type ?: "",
            url = when (client) {
                // AIRBA products get an empty link.
                SuperAppClient.AIRBA -> {
                    ""
                }

                SuperAppClient.FRESH -> {
                    // FRESH links are the API base for the session's current environment followed
                    // by "catalog/" and the sku.
                    HostUtils.apiBase(sessionManager.getEnvironment()).let {
                        it + "catalog/" + sku
                    }
                }

                // LANVOTIA links join the app host for the current environment with the handle
                // after its outer slashes are trimmed, so a handle "/tv/oled/" becomes "tv/oled".
                SuperAppClient.LANVOTIA -> {
                    HostUtils.appBase(sessionManager.getEnvironment()).let {
                        it + (urlHandle?.trim('/') ?: "")
                    }
                }
            }
        )
}
