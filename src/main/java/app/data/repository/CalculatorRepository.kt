/*
 * Declares the suspend backend calls for promotions, service points, push status, config refresh,
 * credit applications and their documents, bonuses, loan conditions, loan issue and plan payments.
 */
package app.data.repository

import app.network.api.ApiResponse
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.mobile.model.checkout.elneDor.CreateApplicationRequest
import kz.lanvotia.mobile.model.checkout.elneDor.IssueLoanRequest
import kz.lanvotia.mobile.model.push.PushStatus

/**
 * Every call returns an untyped ApiResponse, so each caller parses the payload for its own call.
 * Application calls take the access token and the application id; implemented by
 * DefaultRepository.
 */
interface CalculatorRepository {

    /**
     * Only getPromotions, getServicePoints, postNotificationStatus and refreshConfigs take no
     * access token; every other call needs one.
     */
    suspend fun getPromotions(request: GetPromotionsRequest): ApiResponse

    suspend fun getServicePoints(): ApiResponse

    suspend fun postNotificationStatus(pushStatus: PushStatus): ApiResponse

    suspend fun refreshConfigs(): ApiResponse

    suspend fun getDocumentByType(token: String, applicationId: String, docType: String): ApiResponse

    suspend fun getApplicationDocuments(token: String, applicationId: String): ApiResponse

    suspend fun deleteApplication(token: String, applicationId: String): ApiResponse

    suspend fun getApplication(token: String, applicationId: String): ApiResponse

    suspend fun createApplication(token: String, request: CreateApplicationRequest): ApiResponse

    /**
     * Bonuses are looked up by phone number together with the token, not by application id.
     */
    suspend fun getBonuses(token: String, phone: String): ApiResponse

    suspend fun confirmApplication(token: String, applicationId: String): ApiResponse

    /**
     * Loan conditions are keyed by a numeric condition id rather than by an application id.
     */
    suspend fun getLoanConditions(token: String, conditionId: Int): ApiResponse

    suspend fun getActiveApplication(token: String): ApiResponse

    suspend fun getApplicationStatus(token: String, applicationId: String): ApiResponse

    /**
     * Issuing a loan takes both the application id and an IssueLoanRequest body.
     */
    suspend fun issueLoan(token: String, applicationId: String, request: IssueLoanRequest): ApiResponse

    suspend fun getCurrentPlanPayments(token: String): ApiResponse
}
