package kz.lanvotia.checkout.domain.responses

import jq.f_2
import jq.j_2

/**
 * uuid is non-null while customerIin may be null, and the adapter enforces this.
 */
@j_2(generateAdapter = true)
class VerifyBioDataRequest(
  @f_2(name = "customerIin") val customerIin: String?,
  val uuid: String
)
