package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * All four fields are nullable, so a response missing any of them still builds.
 */
@j_2(generateAdapter = true)
class ElneDorAgreementResponse(
  @f_2(name = "id") val id: String?,
  @f_2(name = "code") val code: String?,
  @f_2(name = "duration") val duration: Int?,
  @f_2(name = "agreements") val agreements: List<ElneDorAgreement>?
)
