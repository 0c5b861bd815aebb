/*
 * Loads the techno-service offers for a SKU in the user's stored city. A cached list is returned
 * when one exists, and otherwise the API is called and each response's guaranties are flattened
 * into entities. Missing text fields become empty strings, missing lists become empty lists, and
 * numbers pass through toIntOrZero. Only successful results are written back to the cache.
 */
package kz.lanvotia.data.repositories

import api.TechnoServiceApi
import app.city.data.CityDataSource
import images.ImageUrls
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.domain.models.technoservice.TechnoCategory
import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import repository.TechnoServiceRepository
import result.ApiResult
import result.TtlCache
import result.map
import util.toIntOrZero

class TechnoServiceRepositoryImpl(
    private val technoServiceApi: TechnoServiceApi,
    private val dataStore: CityDataSource,
    private val sessionManager: SessionManager,
) : TechnoServiceRepository {

    /**
     * Cached lists expire after 1_800_000 ms, which is 30 minutes, and are keyed by city and SKU.
     */
    private val cache = TtlCache<String, List<TechnoServiceEntity>>(1_800_000L)

    override suspend fun getTechnoServices(sku: String): ApiResult<List<TechnoServiceEntity>> {
        // With no stored city, the empty string is used both in the cache key and in the request,
        // so all such calls share one cache entry per SKU.
        val city = dataStore.fetchUserCity() ?: ""
        // The cache key includes the city, so a city change loads the list for the new city.
        val key = "$city|$sku"
        // A cache hit returns a Success with no network call, and null as its second argument.
        cache.get(key)?.let {
            return ApiResult.Success(it, null)
        }
        // Each response may hold several guaranties, and flatMap joins them into one list. For
        // example, responses with 2 and 1 guaranties give 3 entities, while a response whose
        // guaranties are null adds none. Every entity also copies its parent response's
        // description and demonstration.
        return technoServiceApi.getTechnoService(city, sku).map { responses ->
            responses.flatMap { response ->
                response.guaranties?.map {
                    // A null guaranty element still produces an entity, filled entirely with
                    // defaults.
                    TechnoServiceEntity(
                        compensations = it?.compensations?.map { comp ->
                            TechnoServiceEntity.Compensations(
                                amount = comp?.amount.toIntOrZero(),
                                fromDay = comp?.fromDay ?: "",
                                untilDay = comp?.untilDay ?: "",
                            )
                        } ?: listOf(),
                        price = it?.price.toIntOrZero(),
                        info = it?.shortDescriptions?.map { i -> i ?: "" }
                            ?: listOf(),
                        duration = it?.duration ?: "",
                        type = it?.type ?: "",
                        priceUSD = it?.priceUsd ?: "",
                        category = if (it?.category == "techno_service_plus") {
                            // Only the exact string "techno_service_plus" selects the plus
                            // category.
                            TechnoCategory.TECHNOSERVICEPLUS
                        } else {
                            // Any other category value, including null, falls here.
                            TechnoCategory.TECHNOSERVICE
                        },
                        image = ImageUrls.build(it?.image, sessionManager, ImageSize.X800),
                        title = it?.title ?: "",
                        sku = it?.sku ?: "",
                        onlyTechnoServiceDescription = if (response.isTechnoService) response.baseDescription
                            ?: "" else "",
                        demonstration = TechnoServiceEntity.Demonstration(
                            description = response.demonstration?.description ?: "",
                            images = response.demonstration?.images?.map { url ->
                                ImageUrls.build(url, sessionManager, ImageSize.DEFAULT)
                            }?.let(::ArrayList) ?: arrayListOf(),
                            title = response.demonstration?.title ?: ""
                        )
                    )
                } ?: listOf()
            }
        }.also { result ->
            if (result is ApiResult.Success) {
                // Errors are never stored, so the next call retries the API.
                cache.put(key, result.data)
            }
        }
    }
}
