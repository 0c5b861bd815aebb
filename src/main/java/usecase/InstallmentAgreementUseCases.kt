package usecase

import app.checkout.agreement.AgreementApi
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import repository.AirbaRepository
import result.ApiResult

/** An installment agreement of the store's own installments by its code (the contract's text to sign). */
class GetTechnoInstallmentAgreementUseCase(private val repository: AgreementApi) {
    suspend operator fun invoke(code: String): ApiResult<ElneDorAgreementResponse> = repository.getElneDorAgreement(code)
}

/** Signs the store's installment agreements: the SMS code goes out, the sign id comes back. */
class SignTechnoInstallmentAgreementUseCase(private val repository: AgreementApi) {
    suspend operator fun invoke(request: SignAgreementRequest): ApiResult<SignAgreementResponse> = repository.signAgreement(request)
}

/** Confirms a signing of the store's installment agreements. */
class VerifyTechnoInstallmentAgreementUseCase(private val repository: AgreementApi) {
    suspend operator fun invoke(request: VerifyAgreementRequest): ApiResult<VerifyAgreementResponse> = repository.verifyAgreement(request)
}

/** Airba's sale contract for an order. */
class GetAirbaAgreementUseCase(private val repository: AirbaRepository) {
    suspend operator fun invoke(orderId: String): ApiResult<ElneDorAgreementResponse> = repository.getAirbaAgreement(orderId)
}

/** Signs Airba's sale contract. */
class SignAirbaAgreementUseCase(private val repository: AirbaRepository) {
    suspend operator fun invoke(request: SignAgreementRequest): ApiResult<SignAgreementResponse> = repository.signAirbaAgreement(request)
}

/** Confirms a signing of Airba's sale contract. */
class VerifyAirbaAgreementUseCase(private val repository: AirbaRepository) {
    suspend operator fun invoke(request: VerifyAgreementRequest): ApiResult<VerifyAgreementResponse> = repository.verifyAirbaAgreement(request)
}
