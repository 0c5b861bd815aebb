package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * The verification id is nullable, so a response without it still parses.
 */
@j_2(generateAdapter = true)
class VerifyAgreementResponse(
  @f_2(name = "verification_id") val verificationId: String?
)
