package technoservice

import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import repository.TechnoServiceRepository
import result.ApiResult

/** The techno services offered for a product (product page and cart). */
class TechnoServiceSource(val repository: TechnoServiceRepository) {
    suspend operator fun invoke(sku: String): ApiResult<List<TechnoServiceEntity>> = repository.getTechnoServices(sku)
}
