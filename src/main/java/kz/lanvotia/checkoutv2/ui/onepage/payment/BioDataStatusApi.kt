package kz.lanvotia.checkoutv2.ui.onepage.payment

import kz.lanvotia.checkout.domain.responses.BioDataVerificationStatusResponse
import result.ApiResult
import retrofit2.http.GET

/** The signed-in customer's biometric verification at the installment service: the IIN it was made for and whether it passed. */
interface BioDataStatusApi {
    @GET("airba/api/v1/biometry/status")
    suspend fun getBioDataVerificationStatus(): ApiResult<BioDataVerificationStatusResponse>
}
