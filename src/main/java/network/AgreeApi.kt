package network

import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.SignRequest
import kz.lanvotia.mobile.broker.model.VerifyRequest
import kz.lanvotia.mobile.broker.model.VerifyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The agreements service: an agreement by its code, its signing (answering the signing's id) and the signing's verification. */
interface AgreeApi {

    @GET("api/v1/agreements/{code}")
    suspend fun getAgreement(@Path("code") code: String): Response<Agreement>

    @POST("api/v1/agreements/verify")
    suspend fun verifyAgreement(@Body request: VerifyRequest): Response<VerifyResponse>

    @POST("api/v1/agreements/sign")
    suspend fun signAgreement(@Body request: SignRequest): Response<kz.lanvotia.checkout.domain.responses.SignAgreementResponse>
}
