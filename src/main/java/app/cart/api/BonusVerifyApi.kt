/*
 * Retrofit service with two verification calls: verifyPhone posts a PhoneRequestBody and gets a
 * BonusVerifyPhoneResponse, while verifyToken PUTs a VerifyRequestBody and is answered with a
 * RefreshTokenResponse.
 */
package app.cart.api

import kz.lanvotia.base.models.RefreshTokenResponse
import kz.lanvotia.cart.data.models.BonusVerifyPhoneResponse
import kz.lanvotia.domain.models.bonuses.PhoneRequestBody
import kz.lanvotia.domain.models.bonuses.VerifyRequestBody
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface BonusVerifyApi {
    @POST("api/v1/events/verify/phone")
    suspend fun verifyPhone(
        @Body body: PhoneRequestBody
    ): ApiResult<BonusVerifyPhoneResponse>

    @PUT("api/v1/events/verify/token")
    suspend fun verifyToken(
        @Body body: VerifyRequestBody
    ): ApiResult<RefreshTokenResponse>
}
