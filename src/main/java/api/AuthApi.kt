package api

import kz.lanvotia.auth.data.models.AuthResponse
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.auth.domain.models.LoginRecoveryResponse
import kz.lanvotia.auth.domain.models.ProfileKindResponse
import kz.lanvotia.auth.data.models.refresh.RefreshResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account API on the store's API host (AuthRepositoryImpl's `service`): profile kind of a phone,
 * sign-up, password sign-in, password recovery, device and session.
 */
interface AuthApi {
    @GET("user-profile/api/v1/profile/kind")
    suspend fun getProfileKind(@Query("phone") phone: String): ApiResult<ProfileKindResponse>

    @POST("user-profile/api/v1/profile/signup")
    suspend fun signup(@Body body: Map<String, String>): ApiResult<Map<String, String>>

    @POST("auth/api/v1/login")
    suspend fun login(@Body body: Map<String, String>): ApiResult<MutableMap<String, Any>>

    @POST("auth/api/v1/login")
    suspend fun loginWithPassword(@Body body: Map<String, String>): ApiResult<AuthResponse>

    @POST("auth/api/v1/sms/login")
    suspend fun requestSMSLogin(@Body body: Map<String, Any?>): ApiResult<Unit>

    @POST("auth/api/v1/verification/complete")
    suspend fun completeVerification(@Body body: Map<String, String>): ApiResult<Unit>

    @GET("auth/api/v1/token/lanvotia")
    suspend fun lanvotiaToken(@Query("env") env: String?): ApiResult<String>

    @POST("auth/api/v1/password/recovery/token")
    suspend fun sendPasswordRecoveryToken(@Body body: Map<String, String>): ApiResult<Map<String, Any>>

    @POST("auth/api/v1/password/recovery")
    suspend fun passwordRecovery(@Body body: Map<String, String>): ApiResult<Map<String, Any>>

    @POST("auth/api/v1/password/recovery/request")
    suspend fun loginRecovery(@Body body: Map<String, String>): ApiResult<LoginRecoveryResponse>

    @POST("user-profile/api/v1/profile/devices")
    suspend fun registerDevice(@Body device: Device): ApiResult<Unit>

    @DELETE("auth/api/v1/session")
    suspend fun clearSession(): ApiResult<Unit>
}
