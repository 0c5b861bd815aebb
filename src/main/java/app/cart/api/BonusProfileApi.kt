/*
 * Retrofit GET for the bonus profile, sending the phone value as the tdid query parameter.
 */
package app.cart.api

import kz.lanvotia.cart.data.models.BonusResponse
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface BonusProfileApi {
    @GET("bonus/api/v1/profiles")
    suspend fun getBonusProfile(
        @Query("tdid") phone: String
    ): ApiResult<BonusResponse>
}
