/*
 * Implements AirbaRepository by passing each call straight to AirbaApi inside
 * withContext(Dispatchers.IO), so callers suspend while the request runs on the IO pool. Results
 * and exceptions come back unchanged, with no mapping or caching.
 */
package kz.lanvotia.data.repos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.lanvotia.checkout.domain.responses.SignAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyAgreementRequest
import kz.lanvotia.checkout.domain.responses.VerifyBioDataRequest
import remote.AirbaApi
import repository.AirbaRepository

class AirbaRepositoryImpl(
  private val service: AirbaApi
) : AirbaRepository {
  /**
   * The return type is inferred from the service call, so changing AirbaApi's signatures changes
   * these overrides too.
   */
  override suspend fun getAirbaAgreement(
    input: String
  ) = withContext(Dispatchers.IO) {
    service.getAirbaAgreement(input)
  }

  override suspend fun getBioDataVerificationResult(
    verificationUuid: String
  ) = withContext(Dispatchers.IO) {
    service.getBioDataVerificationResult(verificationUuid)
  }

  override suspend fun getIsUserLanvotiaEmployee(
    input: String
  ) = withContext(Dispatchers.IO) {
    service.getIsUserLanvotiaEmployee(input)
  }

  override suspend fun signAirbaAgreement(
    request: SignAgreementRequest
  ) = withContext(Dispatchers.IO) {
    service.signAirbaAgreement(request)
  }

  override suspend fun verifyAirbaAgreement(
    request: VerifyAgreementRequest
  ) = withContext(Dispatchers.IO) {
    service.verifyAirbaAgreement(request)
  }

  override suspend fun verifyBioData(
    request: VerifyBioDataRequest
  ) = withContext(Dispatchers.IO) {
    service.verifyBioData(request)
  }
}
