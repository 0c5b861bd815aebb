/*
 * Declares Retrofit suspend endpoints for bonus balances, conversion limits, rates, conversion
 * calculation and submission, and paged conversion history. Each returns its result wrapped in
 * ApiResult.
 */
package app.remote.api

import kotlin.Unit
import kz.lanvotia.superapp.data.models.BonusHistoryResponse
import kz.lanvotia.superapp.data.models.BonusesResponse
import kz.lanvotia.superapp.data.models.CalculationResponse
import kz.lanvotia.superapp.data.models.ConvertLimitResponse
import kz.lanvotia.superapp.data.models.ConverterRequest
import kz.lanvotia.superapp.data.models.RateResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import result.ApiResult

/** The super app's bonuses and their conversion; the app's graph creates it at the API host. */
interface BonusApi {

    @GET("gbonus/api/v1/bonus-info")
    suspend fun getBonusInfo(@Query("phone") phone: String): ApiResult<BonusesResponse>

    @GET("gbonus/api/v1/converter/limit")
    suspend fun getConvertLimit(@Query("phone") phone: String): ApiResult<ConvertLimitResponse>

    /**
     * from and to are path segments, and phone is sent as a query parameter, as in the other
     * lookups.
     */
    @GET("gbonus/api/v1/bonus/rate/from/{from}/to/{to}")
    suspend fun getRate(
        @Path("from") from: String,
        @Path("to") to: String,
        @Query("phone") phone: String
    ): ApiResult<RateResponse>

    /**
     * Takes the same ConverterRequest as postConverter and returns a computed CalculationResponse.
     */
    @POST("gbonus/api/v1/converter/calculation")
    suspend fun calculateConversion(@Body request: ConverterRequest): ApiResult<CalculationResponse>

    /**
     * Only success or failure matters here, because the body type is Unit.
     */
    @POST("gbonus/api/v1/converter")
    suspend fun postConverter(@Body request: ConverterRequest): ApiResult<Unit>

    /**
     * page and size are passed through unchanged as query parameters.
     */
    @GET("gbonus/api/v1/converter/history/page/filter")
    suspend fun getConverterHistory(
        @Query("phone") phone: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiResult<BonusHistoryResponse>
}
