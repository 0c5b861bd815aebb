package refresh

import kz.lanvotia.auth.data.models.refresh.RefreshTokenRequest
import kz.lanvotia.base.models.RefreshTokenResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Token refresh on the auth host: a client's refresh token for a new token pair. env names the
 * test environment ("test", "stage"); null (production) leaves it out.
 */
interface RefreshApi {
    @POST("auth/api/v1/token/refresh")
    suspend fun refresh(
        @Body request: RefreshTokenRequest,
        @Query("env") env: String?
    ): ApiResult<RefreshTokenResponse>
}
