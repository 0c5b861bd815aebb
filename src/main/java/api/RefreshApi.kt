package api

import kz.lanvotia.auth.data.models.refresh.RefreshResponse
import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Token refresh for the super-app clients on the auth host (the same endpoint as core's
 * refresh.RefreshApi, with the clients' own answer shape) and the grocery client's token.
 */
interface RefreshApi {
    @POST("auth/api/v1/token/refresh")
    suspend fun refresh(@Body body: RefreshTokenRequest, @Query("env") token: String?): ApiResult<RefreshResponse>

    @GET("auth/api/v1/token/fresh")
    suspend fun freshToken(@Query("env") env: String?): ApiResult<String>
}
