package map

import kz.lanvotia.map.yandex.GeocodeResponse
import kz.lanvotia.map.yandex.SuggestResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The map service's address search, as the address picker asks it: street suggestions for what is
 * typed (the city's name first) and the geocoder's places for a chosen suggestion.
 */
interface MapService {
    @GET("suggest-geo")
    suspend fun suggest(
        @Query("part") text: String,
        @Query("results") results: Int,
        @Query("lang") lang: String,
        @Query("ll") location: String?,
    ): ApiResult<SuggestResponse>

    @GET("1.x/")
    suspend fun geocode(@Query("geocode") geocode: String): ApiResult<GeocodeResponse>
}
