package repository

import kz.lanvotia.checkout.domain.responses.BioDataVerificationResponse
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.checkout.domain.responses.VerifyBioDataRequest
import kz.lanvotia.domain.models.profile.GetIsUserLanvotiaEmployeeResponse
import result.ApiResult

/** The Airba instalment calls, as kz.lanvotia.data.repos.AirbaRepositoryImpl makes them. */
interface AirbaRepository {
    suspend fun getAirbaAgreement(input: String): ApiResult<ElneDorAgreementResponse>
    suspend fun getBioDataVerificationResult(verificationUuid: String): ApiResult<BioDataVerificationResponse>
    suspend fun getIsUserLanvotiaEmployee(input: String): ApiResult<GetIsUserLanvotiaEmployeeResponse>
    suspend fun signAirbaAgreement(request: SignAgreementRequest): ApiResult<SignAgreementResponse>
    suspend fun verifyAirbaAgreement(request: VerifyAgreementRequest): ApiResult<VerifyAgreementResponse>
    suspend fun verifyBioData(request: VerifyBioDataRequest): ApiResult<BioDataVerificationResponse>
}
