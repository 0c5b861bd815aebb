package kz.lanvotia.verification.mlvisionutils

import kz.lanvotia.checkout.domain.responses.BioDataVerificationResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/** The identification's photos, sent one by one to the biometric check of their session. */
interface BioDataApi {
    @POST("airba/api/v1/biometry/data")
    suspend fun sendBioData(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResult<BioDataVerificationResponse>
}
