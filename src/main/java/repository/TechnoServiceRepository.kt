/*
 * Declares one lookup of the techno services for a product sku.
 */
package repository

import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import result.ApiResult

interface TechnoServiceRepository {
    suspend fun getTechnoServices(sku: String): ApiResult<List<TechnoServiceEntity>>
}
