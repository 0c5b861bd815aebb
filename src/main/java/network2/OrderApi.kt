/*
 * Retrofit calls for catalog screens: the fast-links list, all menu services, and the catalog menu
 * for one city given by city_id. Each call suspends and wraps its body in ApiResult.
 */
package network2

import kz.lanvotia.mobile.data.model.FastLinksResponse
import kz.lanvotia.mobile.data.model.MenuResponse
import kz.lanvotia.mobile.data.model.MenuServiceResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApi {

    @GET("katalog/api/v2/fast-links")
    suspend fun getFastLinks(): ApiResult<FastLinksResponse>

    @GET("peon/api/v1/services/menu/all")
    suspend fun getMenuServices(): ApiResult<List<MenuServiceResponse>>

    @GET("menu/api/v1/menu/katalog")
    suspend fun getMenu(
        @Query("city_id") cityId: String,
    ): ApiResult<MenuResponse>
}
