/*
 * Verifies a signed agreement by its code through the broker repository, logging the id and any
 * response to the crash logger, and wraps the outcome as an ApiResult.
 */
package kz.lanvotia.mobile.domain

import broker.service.BrokerRepository
import kz.lanvotia.mobile.broker.model.VerifyResponse
import logging.CrashLogger
import result.ApiResult

class VerifyBrokerUseCase(
    private val brokerRepository: BrokerRepository,
) {
    suspend fun verifyBroker(signAgreementId: String): ApiResult<VerifyResponse> {
        CrashLogger.get().log("VerifyBrokerUseCase signAgreementId: $signAgreementId")
        val (response, error) = brokerRepository.verifyAgreement(
            agreementCode = signAgreementId,
        )

        // A null response maps to an unknown-error failure carrying the repository's error.
        return if (response != null) {
            CrashLogger.get().log("VerifyBrokerUseCase, brokerRepository response is not empty  $response")
            ApiResult.Success(data = response, null)
        } else {
            ApiResult.Failure.UnknownError(error)
        }
    }
}
