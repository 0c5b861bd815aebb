package support

import kz.lanvotia.auth.domain.models.GetAuthTokenRequest
import kz.lanvotia.auth.domain.models.GetAuthTokenResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The support chat's sign-in: a JWT for the signed-in user and the chat project.
 */
interface SupportApi {
    @POST("support/api/v1/auth/token")
    suspend fun fetchAuthToken(@Body request: GetAuthTokenRequest): ApiResult<GetAuthTokenResponse>
}
