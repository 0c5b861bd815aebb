package app.data.repository

import app.network.api.ApiResponse
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import kz.lanvotia.mobile.model.push.PushStatus

/**
 * Every call returns an untyped ApiResponse, so each caller parses the payload for its own call.
 * Application calls use the application UUID, some together with the client IIN. Loan calls use
 * loanId instead.
 */
interface CalculatorRepository {

    suspend fun fetchPromotions(request: GetPromotionsRequest): ApiResponse

    suspend fun fetchInstallmentInfo(): ApiResponse

    suspend fun updatePushStatus(status: PushStatus): ApiResponse

    suspend fun fetchUserStatus(): ApiResponse

    /**
     * price is passed as a String, so it is formatted before this call.
     */
    suspend fun submitApplication(
        categoryUuid: String,
        iin: String,
        price: String
    ): ApiResponse

    suspend fun fetchApplicationStatus(
        clientIIN: String,
        applicationUUID: String
    ): ApiResponse

    suspend fun fetchLoanOffers(
        clientIIN: String,
        applicationUUID: String
    ): ApiResponse

    suspend fun fetchLoanSchedule(
        clientIIN: String,
        loanId: String
    ): ApiResponse

    suspend fun createApplication(
        applicationUUID: String,
        body: CreateApplicationRequest
    ): ApiResponse

    suspend fun cancelApplication(
        clientIIN: String,
        applicationUUID: String
    ): ApiResponse

    /**
     * code is sent as given. There is no format check at this level.
     */
    suspend fun confirmApplication(
        applicationUUID: String,
        code: String
    ): ApiResponse

    suspend fun fetchDocument(
        applicationUUID: String,
        step: Int
    ): ApiResponse

    suspend fun fetchContract(
        applicationUUID: String
    ): ApiResponse

    suspend fun signContract(
        applicationUUID: String,
        code: String
    ): ApiResponse

    suspend fun issueLoan(
        clientIIN: String,
        applicationUUID: String,
        body: IssueLoanRequest
    ): ApiResponse

    suspend fun fetchLoanStatus(
        loanId: String
    ): ApiResponse
}
