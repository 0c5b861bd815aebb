/*
 * Fetches the list of cities, with the active-only filter fixed in the request URL.
 */
package cityconfig

import kz.lanvotia.mobile.feature.city.data.entity.GetActiveCitiesResponse
import result.ApiResult
import retrofit2.http.GET

interface CityApi {
    @GET("config-discovery/api/v1/cities?isActive=true")
    suspend fun getActiveCities(): ApiResult<GetActiveCitiesResponse>
}
