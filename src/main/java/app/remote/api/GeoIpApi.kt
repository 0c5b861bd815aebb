/*
 * Declares one Retrofit endpoint that fetches client IP geo information.
 */
package app.remote.api

import kz.lanvotia.superapp.data.models.GeoInfoResponse
import retrofit2.http.GET
import result.ApiResult

interface GeoIpApi {

    @GET("geoip/api/v1/clientip")
    suspend fun getClientIp(): ApiResult<GeoInfoResponse>
}
