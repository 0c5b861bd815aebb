/*
 * Turns the repository's agreement lookup for a credential into an ApiResult.
 */
package kz.lanvotia.mobile.domain

import broker.service.BrokerRepository
import kz.lanvotia.mobile.broker.model.Agreement
import result.ApiResult

class GetAgreementUseCase(
    private val brokerRepository: BrokerRepository,
) {
    suspend operator fun invoke(credential: String): ApiResult<Agreement> {
        val res =
            brokerRepository
                .getAgreement(credential)
        // A null from the repository has no cause attached, so it maps to a generic UnknownError
        // failure.
        return res
            ?.let {
                ApiResult.Success(
                    data = it,
                )
            } ?: ApiResult.Failure.UnknownError()
    }
}
