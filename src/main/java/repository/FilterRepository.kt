package repository

import model.FilterData
import result.ApiResult

/**
 * The filters of a category in a city and the number of its products that the chosen filters
 * leave; filters map a filter id to its chosen option ids (a range as "min:N" and "max:N").
 */
interface FilterRepository {

    suspend fun getProductCount(
        xLocationId: String,
        xLocationType: String,
        filters: Map<String, List<String>>?
    ): ApiResult<Int>

    suspend fun getFilter(
        xLocationId: String,
        xLocationType: String,
        filters: Map<String, List<String>>?
    ): ApiResult<FilterData>
}
