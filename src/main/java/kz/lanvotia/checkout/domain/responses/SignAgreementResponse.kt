package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * Every field is nullable, so a missing id gives null rather than an error.
 */
@j_2(generateAdapter = true)
class SignAgreementResponse(
  @f_2(name = "sign_agreement_id") val signAgreementId: String?
)
