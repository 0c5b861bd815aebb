package remote

import kz.lanvotia.checkout.domain.responses.BioDataVerificationResponse
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyBioDataRequest
import kz.lanvotia.domain.models.profile.GetIsUserLanvotiaEmployeeResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Airba instalment service: the agreement for an order, signing and verifying it by code, the
 * customer's biometric check and whether the customer is an employee.
 */
interface AirbaApi {
    @GET("airba/api/v1/agreements/{orderId}")
    suspend fun getAirbaAgreement(@Path("orderId") orderId: String): ApiResult<ElneDorAgreementResponse>

    @POST("airba/api/v1/agreements/sign")
    suspend fun signAirbaAgreement(@Body request: SignAgreementRequest): ApiResult<SignAgreementResponse>

    @POST("airba/api/v1/agreements/verify")
    suspend fun verifyAirbaAgreement(@Body request: VerifyAgreementRequest): ApiResult<VerifyAgreementResponse>

    @GET("airba/api/v1/biometry/{uuid}")
    suspend fun getBioDataVerificationResult(@Path("uuid") verificationUuid: String): ApiResult<BioDataVerificationResponse>

    @POST("airba/api/v1/biometry/verify")
    suspend fun verifyBioData(@Body request: VerifyBioDataRequest): ApiResult<BioDataVerificationResponse>

    @GET("airba/api/v1/employees/{orderId}")
    suspend fun getIsUserLanvotiaEmployee(@Path("orderId") orderId: String): ApiResult<GetIsUserLanvotiaEmployeeResponse>
}
