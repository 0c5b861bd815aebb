package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * The id is nullable, so a request can be built before an id is known.
 */
@j_2(generateAdapter = true)
class VerifyAgreementRequest(
  @f_2(name = "sign_agreement_id") val signAgreementId: String?
)
