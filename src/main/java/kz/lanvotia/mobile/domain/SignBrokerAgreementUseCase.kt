package kz.lanvotia.mobile.domain

import broker.service.BrokerRepository
import result.ApiResult

/**
 * Turns the repository's response/error pair into an ApiResult carrying the new agreement id.
 */
class SignBrokerAgreementUseCase(
    private val brokerRepository: BrokerRepository,
) {
    suspend fun signAgreement(
        uid: String,
        signedTypes: List<String>,
    ): ApiResult<String> {
        // A non-null response means success; otherwise the paired error is wrapped, even if it is
        // null too.
        val (response, error) = brokerRepository.submitDocuments(uid, signedTypes)

        return if (response != null) {
            ApiResult.Success(data = response.signAgreementId, null)
        } else {
            ApiResult.Failure.UnknownError(error)
        }
    }
}
