/*
 * Sends the signing request to the broker repository and turns its response-or-error pair into an
 * ApiResult carrying the signed agreement id.
 */
package kz.lanvotia.mobile.domain

import broker.service.BrokerRepository
import kz.lanvotia.mobile.broker.model.Agreement
import result.ApiResult

class SignBrokerAgreementUseCase(
    private val brokerRepository: BrokerRepository,
) {
    suspend fun signAgreement(
        uid: String,
        agreements: List<Agreement>,
    ): ApiResult<String?> {
        val (response, error) = brokerRepository.signAgreement(uid, agreements)

        // Any null response counts as failure, and the returned error is wrapped as an unknown
        // error.
        return if (response != null) {
            ApiResult.Success(data = response.signAgreementId, null)
        } else {
            ApiResult.Failure.UnknownError(error)
        }
    }
}
