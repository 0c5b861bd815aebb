package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * The only field is nullable, so an agreement without a code still parses.
 */
@j_2(generateAdapter = true)
class ElneDorAgreement(
  @f_2(name = "code") val code: String?
)
