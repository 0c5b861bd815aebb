/*
 * Retrofit service for loan limits: one call reads the limits for a cart total and an Affiliation
 * header, and the other posts a credit-limit notification that returns no body.
 */
package app.checkout.api

import kz.lanvotia.broker.data.model.CreditLimitPushRequest
import kz.lanvotia.domain.models.cartcontent.LoanLimitInfo
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LoanLimitApi {

    /**
     * Because cart_sum is an Int, the cart total has to be passed as a whole number.
     */
    @GET("checkout/api/v1/loanLimits")
    suspend fun getLoanLimits(
        @Query("cart_sum") cartSum: Int,
        @Header("Affiliation") affiliation: String
    ): ApiResult<LoanLimitInfo>


    @POST("checkout/api/v1/notifications")
    suspend fun sendCreditLimitNotification(
        @Body creditLimitPushRequest: CreditLimitPushRequest
    ): ApiResult<Unit>
}
