package repository

import result.ApiResult
import result.ProductFilterRequest
import superapp.models.ProductCcPayload

/**
 * The products of a category and the service packets under a parent, a page at a time.
 */
interface KatalogSearchRepository {

    suspend fun getServiceListById(id: String, cityId: String): ApiResult<ProductCcPayload>

    suspend fun search(filterRequest: ProductFilterRequest, query: String, page: Int, limit: Int): ApiResult<ProductCcPayload>
}
