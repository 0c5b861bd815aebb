package bannerremote

import kz.lanvotia.mobile.model.configDiscovery.banners.GetBannersResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The main page banners of a city (config discovery), as BannerRepositoryImpl calls them.
 */
interface BannerApi {
    @GET("config-discovery/api/v1/banners")
    suspend fun getBanners(@Query("city_id") cityId: String): ApiResult<GetBannersResponse>
}
