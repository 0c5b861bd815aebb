package api

import kz.lanvotia.auth.data.models.AuthResponse
import kz.lanvotia.auth.data.models.auth.AuthRequest
import kz.lanvotia.auth.data.models.refresh.RefreshResponse
import kz.lanvotia.auth.data.models.verify.VerifyOtpRequest
import kz.lanvotia.auth.data.models.verify.VerifyOtpResponse
import kz.lanvotia.auth.domain.models.EventsVerifyPhoneResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The global sign-in service on the auth host: an SMS code for a phone, a client's sign-in with
 * that code, the code's check (one token pair per client) and the marketplace client's token.
 */
interface GlobalAuthApi {
    @POST("auth/api/v1/sms")
    suspend fun requestSms(@Query("phone") phoneNumber: String): ApiResult<EventsVerifyPhoneResponse>

    @POST("auth/api/v1/sign-in")
    suspend fun login(@Query("env") prefix: String?, @Body body: AuthRequest): ApiResult<AuthResponse>

    @POST("auth/api/v1/otp/verify")
    suspend fun verifyOtp(
        @Body body: VerifyOtpRequest,
        @Query("env") env: String?,
    ): ApiResult<List<VerifyOtpResponse>>

    @GET("auth/api/v1/token/airba")
    suspend fun airbaToken(@Query("env") env: String?): ApiResult<String>
}
