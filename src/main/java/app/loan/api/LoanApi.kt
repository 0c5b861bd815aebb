/*
 * Declares Retrofit suspend endpoints for loans: the current payment plan, a single loan by id or
 * by order id, a partner's loan list, a loan document, and creating a payment. Each call yields
 * its response model wrapped in ApiResult.
 */
package app.loan.api

import kz.lanvotia.mobile.technoinstallments.data.models.SyraRenLoanResponse
import kz.lanvotia.mobile.technoinstallments.data.models.SyraRenLoansResponse
import kz.lanvotia.mobile.technoinstallments.data.models.LoanDocumentResponse
import kz.lanvotia.mobile.technoinstallments.data.models.PayElneDorRequest
import kz.lanvotia.mobile.technoinstallments.data.models.PayElneDorResponse
import kz.lanvotia.mobile.technoinstallments.data.models.PaymentPlanResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import result.ApiResult

interface LoanApi {

    @GET("loan-app/api/v1/loans/current-plan-payments")
    suspend fun getCurrentPlanPayments(): ApiResult<PaymentPlanResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root and drop
     * any base path, unlike the relative paths used here.
     */
    @GET("/loan-app/api/v1/loans/{loanId}")
    suspend fun getLoanById(
        @Path("loanId") loanId: String
    ): ApiResult<SyraRenLoanResponse>

    @GET("/loan-app/api/v1/loans/order/{orderId}")
    suspend fun getLoanByOrderId(
        @Path("orderId") orderId: Long
    ): ApiResult<SyraRenLoanResponse>

    @GET("loan-app/api/v1/loans")
    suspend fun getLoans(@Query("partnerCode") partnerCode: String): ApiResult<SyraRenLoansResponse>

    /**
     * Retrofit URL-encodes both values and inserts them as path segments.
     */
    @GET("loan-app/api/v1/loans/{loanId}/documents/{docType}")
    suspend fun getLoanDocument(
        @Path("loanId") loanId: String,
        @Path("docType") docType: String,
    ): ApiResult<LoanDocumentResponse>

    @POST("loan-app/api/v1/payments")
    suspend fun createPayment(
        @Body request: PayElneDorRequest
    ): ApiResult<PayElneDorResponse>
}
