/*
 * Chooses one of two repository calls by `type`. "services" looks up services by the query and the
 * current city id, and any other value runs a paged search with the given filters. The city id is
 * read from the data store on every call, before the branch.
 */
package kz.lanvotia.search.domain.usecase

import app.city.CityDataStoreHolder
import repository.KatalogSearchRepository
import result.ApiResult
import result.ProductFilterRequest
import superapp.models.ProductCcPayload

class GetProductOrServiceListUseCase(
    @JvmField val repository: KatalogSearchRepository,
    @JvmField val getCityIdUseCase: CityDataStoreHolder
) {

    suspend fun loadProductOrServiceList(
        type: String,
        query: String,
        page: Int,
        pageSize: Int,
        filters: Map<String, List<String>>
    ): ApiResult<ProductCcPayload> {
        // A missing city id becomes an empty string, and only the services branch uses it.
        val city = getCityIdUseCase.dataStore.getCityId() ?: ""
        return when (type) {
            "services" -> {
                repository.getServiceListById(query, city)
            }
            else -> {
                // `page`, `pageSize` and `filters` are used only in this branch; the services
                // branch ignores them.
                val request = ProductFilterRequest(filters)
                repository.search(
                    filterRequest = request,
                    query = query,
                    page = page,
                    limit = pageSize
                )
            }
        }
    }
}
